/*
 * Only an exact match of ORIGIN_URI can be allowed. Such a request is allowed at once if coarse
 * location is granted, queued while a prompt is open, and denied once inside the recentlyAllowed
 * window. Otherwise it is queued behind a new prompt, and any other origin is denied.
 */
package com.talmelor.snowraven;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import androidx.core.content.ContextCompat;

import checks.Checks;

import pending.PendingPrompt;

import java.util.ArrayList;

// Answers WebView geolocation requests: only the app's own origin may get
// location, and the Android permission is asked for when not yet granted.
final class LocationPromptClient extends ForwardingChromeClient {
  public final LocationPrompt prompt;

  public LocationPromptClient(WebChromeClient delegate, LocationPrompt prompt) {
    super(delegate);
    Checks.checkNotNullParameter("prompt", prompt);
    this.prompt = prompt;
  }

  @Override
  public final void onGeolocationPermissionsShowPrompt(
      String origin, GeolocationPermissions.Callback callback) {
    if (origin == null || callback == null) {
      return;
    }
    Uri requested = Uri.parse(origin);
    Uri allowed = MainActivityKt.ORIGIN_URI;
    if (Checks.areEqual(requested.getScheme(), allowed.getScheme()) && Checks.areEqual(requested.getHost(), allowed.getHost()) && requested.getPort() == allowed.getPort() && requested.getUserInfo() == null && ((requested.getPath() == null || requested.getPath().length() == 0 || Checks.areEqual(requested.getPath(), "/")) && requested.getQuery() == null && requested.getFragment() == null)) {
      LocationPrompt locationPrompt = prompt;
      ArrayList pendingRequests = locationPrompt.pendingRequests;
      if (ContextCompat.checkSelfPermission(locationPrompt.activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
        // The third argument is false, so the grant is not retained and WebView asks again next
        // time.
        callback.invoke(origin, true, false);
        return;
      }
      if (locationPrompt.promptShowing) {
        pendingRequests.add(new PendingPrompt(origin, callback));
        return;
      }
      // With lastPromptTime 5000 and now 5800, the gap is 800 ≤ 1000, so the request is denied and
      // the flag is cleared; at 6200 the code would go on to show a new prompt.
      if (locationPrompt.recentlyAllowed && (locationPrompt.lastPromptTime < 0 || SystemClock.uptimeMillis() - locationPrompt.lastPromptTime <= 1000)) {
        locationPrompt.recentlyAllowed = false;
        callback.invoke(origin, false, false);
        return;
      }
      locationPrompt.recentlyAllowed = false;
      locationPrompt.promptShowing = true;
      // The request is queued and promptShowing set before showPrompt, so requests arriving
      // meanwhile join the queue instead of opening a second prompt.
      pendingRequests.add(new PendingPrompt(origin, callback));
      locationPrompt.presenter.showPrompt();
      return;
    }
    callback.invoke(origin, false, false);
  }
}
