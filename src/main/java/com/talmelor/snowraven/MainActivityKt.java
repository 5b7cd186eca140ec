/*
 * Holds static constants: the origin URI that LocationPromptClient compares web origins against,
 * and the names of the coarse and fine location permissions.
 */
package com.talmelor.snowraven;

import android.net.Uri;

import checks.Checks;

public final class MainActivityKt {
  public static final String[] LOCATION_PERMISSIONS;
  public static final Uri ORIGIN_URI;

  static {
    Uri parse = Uri.parse("http://tauri.localhost");
    Checks.checkNotNullExpressionValue("parse(...)", parse);
    ORIGIN_URI = parse;
    LOCATION_PERMISSIONS = new String[]{
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION"
    };
  }
}
