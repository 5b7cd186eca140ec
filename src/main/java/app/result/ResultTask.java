/*
 * Runs one deferred action chosen by kind, casting target and payload to the types that kind
 * needs. Kind 0 hands a boxed result to a pending launch's callback or parks it. Kind 1 reports a
 * send failure as a cancelled result, and kind 2 evaluates a script in a RustWebView. Any other
 * kind forwards the payload to a CallbackOwner's dispatcher.
 */
package app.result;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import box.ResultBox;

import callback.CallbackOwner;

import contract.StartForResultContract;

import com.talmelor.snowraven.EvaluateCallback;
import com.talmelor.snowraven.RustWebView;

import app.launcher.ActivityResultCallback;
import app.launcher.CallbackRecord;

public final class ResultTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int requestCode;
    public final Object payload;

    /**
     * target and payload must match kind, or the casts in run throw ClassCastException when the
     * task runs.
     */
    public ResultTask(int requestCode, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.requestCode = requestCode;
        this.payload = payload;
    }

    /**
     * Fixes kind at 2 and stores callbackId in requestCode, which run passes on to
     * EvaluateCallback.
     */
    public ResultTask(RustWebView webView, String script, int callbackId) {
        this.kind = 2;
        this.target = webView;
        this.payload = script;
        this.requestCode = callbackId;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                ActivityResultRegistry activityResultRegistry = (ActivityResultRegistry) target;
                Object value = ((ResultBox) payload).value;
                // A request code with no key in keys drops the result without calling anything.
                String str = (String) activityResultRegistry.keys.get(requestCode);
                if (str != null) {
                    CallbackRecord callbackRecord = (CallbackRecord) activityResultRegistry.records.get(str);
                    ActivityResultCallback activityResultCallback = callbackRecord != null ? callbackRecord.callback : null;
                    // With no callback registered, the value waits in pendingResults until
                    // RegistryLifecycleObserver delivers it on ON_START, and the key's savedState
                    // entry is dropped.
                    if (activityResultCallback == null) {
                        activityResultRegistry.savedState.remove(str);
                        activityResultRegistry.pendingResults.put(str, value);
                    } else if (activityResultRegistry.pendingLaunches.remove(str)) {
                        // Reached only when remove found the key in pendingLaunches and took it
                        // out, so each launch gets at most one delivery; without a pending launch
                        // the value is discarded.
                        activityResultCallback.onResult(value);
                    }
                }
            }
            case 1 -> {
                ActivityResultRegistry activityResultRegistry = (ActivityResultRegistry) target;
                IntentSender.SendIntentException sendIntentException =
                        (IntentSender.SendIntentException) payload;
                // Result code 0 is the code ActivityResult prints as RESULT_CANCELED; the intent
                // carries the exception under a fixed extra name.
                activityResultRegistry.dispatchResult(requestCode, Activity.RESULT_CANCELED,
                        new Intent().setAction(StartForResultContract.ACTION_INTENT_SENDER_REQUEST)
                                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
            }
            case 2 -> {
                RustWebView rustWebView = (RustWebView) target;
                String str = (String) payload;
                rustWebView.evaluateJavascript(str, new EvaluateCallback(rustWebView, requestCode));
            }
            default -> ((CallbackOwner) target).dispatcher.deliver(requestCode, payload);
        }
    }
}
