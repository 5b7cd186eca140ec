/*
 * Passes each WebChromeClient call and its return value straight to the wrapped client, adding no
 * behaviour of its own. Every override is final except onGeolocationPermissionsShowPrompt, so a
 * subclass can change only how geolocation prompts are answered, as LocationPromptClient does. All
 * other calls keep the delegate's handling.
 */
package com.talmelor.snowraven;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

// Forwards every callback to the wrapped WebChromeClient, so subclasses only
// override the calls they change.
class ForwardingChromeClient extends WebChromeClient {

  /**
   * Set once in the constructor; a null delegate makes the first forwarded call throw
   * NullPointerException.
   */
  public final WebChromeClient delegate;

  public ForwardingChromeClient(WebChromeClient delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Bitmap getDefaultVideoPoster() {
    return delegate.getDefaultVideoPoster();
  }

  @Override
  public final View getVideoLoadingProgressView() {
    return delegate.getVideoLoadingProgressView();
  }

  @Override
  public final void getVisitedHistory(ValueCallback callback) {
    delegate.getVisitedHistory(callback);
  }

  @Override
  public final void onCloseWindow(WebView window) {
    delegate.onCloseWindow(window);
  }

  @Override
  public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    // Both console overloads are forwarded, so the delegate's own handling of each form still
    // applies.
    return delegate.onConsoleMessage(consoleMessage);
  }

  @Override
  public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
    delegate.onConsoleMessage(message, lineNumber, sourceID);
  }

  /**
   * The delegate's boolean goes back to WebView unchanged; true means the delegate has taken
   * charge of the new window and of resultMsg.
   */
  @Override
  public final boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
    return delegate.onCreateWindow(view, dialog, userGesture, resultMsg);
  }

  @Override
  public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
    delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
  }

  @Override
  public final void onGeolocationPermissionsHidePrompt() {
    delegate.onGeolocationPermissionsHidePrompt();
  }

  /**
   * Left non-final so subclasses can replace it; LocationPromptClient overrides it and answers the
   * callback itself instead of calling this.
   */
  @Override
  public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    delegate.onGeolocationPermissionsShowPrompt(origin, callback);
  }

  @Override
  public final void onHideCustomView() {
    delegate.onHideCustomView();
  }

  /**
   * For the JavaScript dialog calls, the delegate's return decides whether WebView handles the
   * dialog itself (false) or waits for the delegate to resolve result (true).
   */
  @Override
  public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    return delegate.onJsAlert(view, url, message, result);
  }

  @Override
  public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
    return delegate.onJsBeforeUnload(view, url, message, result);
  }

  @Override
  public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
    return delegate.onJsConfirm(view, url, message, result);
  }

  @Override
  public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
    return delegate.onJsPrompt(view, url, message, defaultValue, result);
  }

  @Override
  public final boolean onJsTimeout() {
    return delegate.onJsTimeout();
  }

  /**
   * Permission requests are left to the delegate to grant or deny; this class never answers a
   * request itself.
   */
  @Override
  public final void onPermissionRequest(PermissionRequest request) {
    delegate.onPermissionRequest(request);
  }

  @Override
  public final void onPermissionRequestCanceled(PermissionRequest request) {
    delegate.onPermissionRequestCanceled(request);
  }

  @Override
  public final void onProgressChanged(WebView view, int newProgress) {
    delegate.onProgressChanged(view, newProgress);
  }

  @Override
  public final void onReceivedIcon(WebView view, Bitmap icon) {
    delegate.onReceivedIcon(view, icon);
  }

  @Override
  public final void onReceivedTitle(WebView view, String title) {
    delegate.onReceivedTitle(view, title);
  }

  @Override
  public final void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
    delegate.onReceivedTouchIconUrl(view, url, precomposed);
  }

  @Override
  public final void onRequestFocus(WebView view) {
    delegate.onRequestFocus(view);
  }

  /**
   * Both custom-view overloads are forwarded, so the delegate still receives the requested
   * orientation when WebView supplies one.
   */
  @Override
  public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    delegate.onShowCustomView(view, callback);
  }

  @Override
  public final void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
    delegate.onShowCustomView(view, requestedOrientation, callback);
  }

  /**
   * If the delegate returns true, it owns filePathCallback and must complete it; false tells
   * WebView the chooser was not handled.
   */
  @Override
  public final boolean onShowFileChooser(WebView view, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
    return delegate.onShowFileChooser(view, filePathCallback, fileChooserParams);
  }
}
