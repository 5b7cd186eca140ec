/*
 * The start: a RustWebView showing the app's own origin, whose geolocation requests go through
 * LocationPromptClient and whose location prompt asks for the permissions through the dispatcher.
 */
package com.talmelor.snowraven;

import android.os.Bundle;
import android.webkit.WebChromeClient;

import callback.CallbackOwner;

import contract.RequestPermissionsContract;

import app.launcher.RegisteredLauncher;

public final class MainActivity extends CallbackOwner {
  public RustWebView webView;
  public LocationPrompt locationPrompt;
  public RegisteredLauncher locationLauncher;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LocationPromptPresenter presenter = new LocationPromptPresenter(this);
    locationPrompt = new LocationPrompt(this, presenter);
    locationLauncher = dispatcher.register("location_permissions", this, new RequestPermissionsContract(), presenter);
    webView = new RustWebView(this);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setGeolocationEnabled(true);
    webView.setWebChromeClient(new LocationPromptClient(new WebChromeClient(), locationPrompt));
    setContentView(webView);
    webView.loadUrl(MainActivityKt.ORIGIN_URI.toString());
  }
}
