/*
 * Turns a launch input into the Intent that the registry starts, and the answer back into the
 * result that the callback receives. A contract that can answer without starting anything returns
 * that answer from getSynchronousResult.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import box.ResultBox;

public abstract class ResultContract {

  public abstract Intent createIntent(Context context, Object input);

  public abstract Object parseResult(Intent intent, int resultCode);

  public ResultBox getSynchronousResult(Context context, Object input) {
    return null;
  }
}
