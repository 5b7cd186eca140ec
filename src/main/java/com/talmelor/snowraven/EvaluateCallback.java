/*
 * Takes the result of a script evaluated in a RustWebView and hands it on to the activity's
 * dispatcher under callbackId.
 */
package com.talmelor.snowraven;

import android.webkit.ValueCallback;

import app.result.ResultTask;

public final class EvaluateCallback implements ValueCallback<String> {
  public final RustWebView webView;
  public final int callbackId;

  public EvaluateCallback(RustWebView webView, int callbackId) {
    this.webView = webView;
    this.callbackId = callbackId;
  }

  @Override
  public final void onReceiveValue(String value) {
    new ResultTask(callbackId, 3, webView.getContext(), value).run();
  }
}
