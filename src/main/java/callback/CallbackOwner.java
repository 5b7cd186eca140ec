/*
 * The activity base that owns a lifecycle and an ActivityResultRegistry, hands activity and
 * permission results to it, and keeps its codes, pending launches and waiting results across
 * re-creation.
 */
package callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import contract.RequestPermissionsContract;

import app.result.ActivityResultRegistry;

import java.util.ArrayList;

public class CallbackOwner extends Activity implements LifecycleOwner {
  /**
   * Bundle keys under which onSaveInstanceState stores the registry's state and onCreate reads it
   * back.
   */
  private static final String KEYS = "callback.CallbackOwner.keys";
  private static final String CODES = "callback.CallbackOwner.codes";
  private static final String PENDING_LAUNCHES = "callback.CallbackOwner.pendingLaunches";
  private static final String SAVED_STATE = "callback.CallbackOwner.savedState";

  public final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
  /**
   * Built with this activity, so the registry launches and requests permissions through it.
   */
  public final ActivityResultRegistry dispatcher = new ActivityResultRegistry(this);

  @Override
  public Lifecycle getLifecycle() {
    return lifecycle;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A bundle without KEYS, as on first creation, skips the restore.
    if (savedInstanceState != null && savedInstanceState.containsKey(KEYS)) {
      ArrayList<String> keys = savedInstanceState.getStringArrayList(KEYS);
      ArrayList<Integer> codes = savedInstanceState.getIntegerArrayList(CODES);
      // KEYS and CODES are parallel lists taken from the same LinkedHashMap in one iteration
      // order, so index i pairs a key with its code.
      for (int i = 0; i < keys.size(); i++) {
        dispatcher.keyToCode.put(keys.get(i), codes.get(i));
        dispatcher.keys.put(codes.get(i), keys.get(i));
      }
      dispatcher.pendingLaunches.addAll(savedInstanceState.getStringArrayList(PENDING_LAUNCHES));
      dispatcher.savedState.putAll(savedInstanceState.getBundle(SAVED_STATE));
    }
    // Restoring before ON_CREATE and before a subclass's onCreate body means a register call there
    // finds the key and keeps its old code. Results sent to the previous instance therefore still
    // map to a key.
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
  }

  @Override
  protected void onStart() {
    super.onStart();
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
  }

  @Override
  protected void onStop() {
    // Observers see ON_STOP before the platform's stop runs, the reverse of onStart's order.
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    super.onDestroy();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Copies are stored, so later registry changes do not alter the saved state.
    outState.putStringArrayList(KEYS, new ArrayList<>(dispatcher.keyToCode.keySet()));
    outState.putIntegerArrayList(CODES, new ArrayList<>(dispatcher.keyToCode.values()));
    outState.putStringArrayList(PENDING_LAUNCHES, new ArrayList<>(dispatcher.pendingLaunches));
    outState.putBundle(SAVED_STATE, new Bundle(dispatcher.savedState));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Codes the registry does not know fall through to the platform's default handling.
    if (!dispatcher.dispatchResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Permission answers are repacked into a RESULT_OK Intent carrying the extras
    // RequestPermissionsContract.parseResult reads. This lets them share dispatchResult's path
    // with activity results.
    if (!dispatcher.dispatchResult(requestCode, Activity.RESULT_OK, new Intent()
        .putExtra(RequestPermissionsContract.EXTRA_PERMISSIONS, permissions)
        .putExtra(RequestPermissionsContract.EXTRA_PERMISSION_GRANT_RESULTS, grantResults))) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }
}
