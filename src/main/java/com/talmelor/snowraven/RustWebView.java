/*
 * The WebView that shows the app's origin.
 */
package com.talmelor.snowraven;

import android.content.Context;
import android.webkit.WebView;

public class RustWebView extends WebView {
  public RustWebView(Context context) {
    super(context);
  }
}
