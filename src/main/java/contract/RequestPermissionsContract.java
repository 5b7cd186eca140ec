/*
 * Asks for a String[] of permissions; the result maps each permission to whether it is granted.
 * When all are granted already, the answer is given at once.
 */
package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import box.ResultBox;

import java.util.LinkedHashMap;

public final class RequestPermissionsContract extends ResultContract {
  public static final String ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";
  public static final String EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
  public static final String EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

  @Override
  public final Intent createIntent(Context context, Object input) {
    // Input must be a String[]; any other type fails the cast.
    return new Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, (String[]) input);
  }

  @Override
  public final Object parseResult(Intent intent, int resultCode) {
    LinkedHashMap result = new LinkedHashMap();
    // A cancelled answer or a missing Intent yields an empty map rather than null.
    if (resultCode != Activity.RESULT_OK || intent == null) {
      return result;
    }
    String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
    int[] grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS);
    if (permissions == null || grantResults == null) {
      return result;
    }
    // Pairs names with grants by index, up to the shorter array. Example: permissions {A, B} with
    // grants {0, -1} give {A=true, B=false}, since 0 is PERMISSION_GRANTED.
    for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
      result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
    }
    return result;
  }

  @Override
  public final ResultBox getSynchronousResult(Context context, Object input) {
    LinkedHashMap result = new LinkedHashMap();
    for (String permission : (String[]) input) {
      // One permission not yet granted returns null, sending the whole request to the system. Only
      // when every permission is held is the map answered at once, and an empty array answers at
      // once with an empty map.
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        return null;
      }
      result.put(permission, true);
    }
    return new ResultBox(result);
  }
}
