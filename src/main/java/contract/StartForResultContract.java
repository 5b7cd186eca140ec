/*
 * Starts an Intent, or an IntentSenderRequest wrapped in an Intent, and gives back the raw
 * ActivityResult.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import app.launcher.ActivityResult;
import app.launcher.IntentSenderRequest;

public final class StartForResultContract extends ResultContract {
  public static final String ACTION_INTENT_SENDER_REQUEST = "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST";
  public static final String EXTRA_INTENT_SENDER_REQUEST = "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST";

  @Override
  public final Intent createIntent(Context context, Object input) {
    // An IntentSenderRequest travels inside an Intent with this action, so dispatchLaunch can tell
    // it apart and start it with startIntentSenderForResult.
    if (input instanceof IntentSenderRequest) {
      return new Intent(ACTION_INTENT_SENDER_REQUEST).putExtra(EXTRA_INTENT_SENDER_REQUEST, (IntentSenderRequest) input);
    }
    return (Intent) input;
  }

  @Override
  public final Object parseResult(Intent intent, int resultCode) {
    // The Intent and code are wrapped as they come, whatever the result code and even when the
    // Intent is null.
    return new ActivityResult(intent, resultCode);
  }
}
