/*
 * MainActivity's location prompt: asks for the location permissions, and when they are answered
 * gives each queued geolocation request the answer and opens the window in which a repeated
 * request is denied without a new prompt.
 */
package com.talmelor.snowraven;

import android.content.pm.PackageManager;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import app.launcher.ActivityResultCallback;

import pending.PendingPrompt;

import prompt.PromptPresenter;

final class LocationPromptPresenter implements PromptPresenter, ActivityResultCallback {
  public final MainActivity activity;

  LocationPromptPresenter(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void showPrompt() {
    activity.locationLauncher.launch(MainActivityKt.LOCATION_PERMISSIONS);
  }

  @Override
  public final void onResult(Object result) {
    LocationPrompt prompt = activity.locationPrompt;
    prompt.promptShowing = false;
    prompt.lastPromptTime = SystemClock.uptimeMillis();
    prompt.recentlyAllowed = true;
    boolean granted = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    for (Object request : prompt.pendingRequests) {
      PendingPrompt pendingPrompt = (PendingPrompt) request;
      pendingPrompt.callback.invoke(pendingPrompt.origin, granted, false);
    }
    prompt.pendingRequests.clear();
  }
}
