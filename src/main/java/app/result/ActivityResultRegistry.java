/*
 * Keeps the registered keys and their request codes, starts launches for an activity and hands
 * the answers back to the callbacks. A result that comes while its key has no callback waits:
 * a value in pendingResults, a raw ActivityResult in savedState, until the next ON_START.
 */
package app.result;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import box.ResultBox;

import contract.RequestPermissionsContract;
import contract.ResultContract;
import contract.StartForResultContract;

import app.launcher.ActivityResult;
import app.launcher.CallbackRecord;
import app.launcher.IntentSenderRequest;
import app.launcher.RegisteredLauncher;
import app.launcher.RegistryLifecycleObserver;
import app.launcher.ActivityResultCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A key's request code is how this registry matches a platform answer back to the key.
 */
public final class ActivityResultRegistry {
  /**
   * Request code of each registered key. The keys map below is the reverse map, and register keeps
   * the two in step.
   */
  public final LinkedHashMap keyToCode = new LinkedHashMap();
  public final LinkedHashMap keys = new LinkedHashMap();
  /**
   * Callback and contract per key. dispatchResult delivers straight to a callback only when a
   * record is present here and the key is still in pendingLaunches.
   */
  public final LinkedHashMap records = new LinkedHashMap();
  public final LinkedHashMap pendingResults = new LinkedHashMap();
  /**
   * Keys launched and still waiting for an answer. dispatchResult removes a key when it delivers
   * to that key's callback.
   */
  public final ArrayList pendingLaunches = new ArrayList();
  /**
   * Raw ActivityResults parked under their key when no callback could take them.
   */
  public final Bundle savedState = new Bundle();
  public final Activity activity;
  public final Handler handler = new Handler(Looper.getMainLooper());

  public ActivityResultRegistry(Activity activity) {
    this.activity = activity;
  }

  public final RegisteredLauncher register(
      String key, LifecycleOwner owner, ResultContract contract, ActivityResultCallback callback) {
    if (!keyToCode.containsKey(key)) {
      // A new key takes 0x10000 plus the number of codes in use, stepping up past any code still
      // held. Example: with codes 0x10000 and 0x10002 left after an unregister, the size gives
      // 0x10002, which is taken, so the key gets 0x10003. A key already present keeps its code,
      // which lets a restored code survive a second register.
      int code = 0x10000 + keys.size();
      while (keys.containsKey(code)) {
        code++;
      }
      keyToCode.put(key, code);
      keys.put(code, key);
    }
    // Each call adds a new observer, even for a key registered before.
    owner.getLifecycle().addObserver(new RegistryLifecycleObserver(this, key, callback, contract));
    return new RegisteredLauncher(this, key, contract);
  }

  public final void dispatchLaunch(int requestCode, ResultContract contract, Object input) {
    // A contract that can answer at once cuts the launch short. The answer is posted to the main
    // looper, so the callback runs after this call returns, not inside it.
    ResultBox synchronousResult = contract.getSynchronousResult(activity, input);
    if (synchronousResult != null) {
      handler.post(new ResultTask(requestCode, 0, this, synchronousResult));
      return;
    }
    Intent intent = contract.createIntent(activity, input);
    // The contract's Intent only describes the request. Its action picks which platform call
    // starts it, and the answer comes back under requestCode.
    if (RequestPermissionsContract.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
      activity.requestPermissions(intent.getStringArrayExtra(RequestPermissionsContract.EXTRA_PERMISSIONS), requestCode);
    } else if (StartForResultContract.ACTION_INTENT_SENDER_REQUEST.equals(intent.getAction())) {
      IntentSenderRequest request = intent.getParcelableExtra(StartForResultContract.EXTRA_INTENT_SENDER_REQUEST);
      try {
        activity.startIntentSenderForResult(request.sender, requestCode, request.fillIntent, request.flagsMask, request.flagsValues, 0);
      } catch (IntentSender.SendIntentException e) {
        // A failing sender is reported through a posted ResultTask of kind 1 carrying the
        // exception, rather than thrown to the launching caller.
        handler.post(new ResultTask(requestCode, 1, this, e));
      }
    } else {
      activity.startActivityForResult(intent, requestCode);
    }
  }

  public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
    String key = (String) keys.get(requestCode);
    // Codes this registry never handed out return false, so the activity's own handling runs.
    if (key == null) {
      return false;
    }
    CallbackRecord record = (CallbackRecord) records.get(key);
    // Delivery needs both a record and an outstanding launch. Otherwise the raw result is parked
    // in savedState, and any value still waiting in pendingResults for the key is dropped.
    if (record != null && pendingLaunches.contains(key)) {
      pendingLaunches.remove(key);
      record.callback.onResult(record.contract.parseResult(data, resultCode));
    } else {
      pendingResults.remove(key);
      savedState.putParcelable(key, new ActivityResult(data, resultCode));
    }
    // True for any known code, whether the result was delivered or parked.
    return true;
  }

  public final void deliver(int requestCode, Object value) {
    // Unlike dispatchLaunch's posted answer, this runs at once on the calling thread.
    new ResultTask(requestCode, 0, this, new ResultBox(value)).run();
  }

  public final void unregisterKey(String key) {
    // The removed code is the same Integer stored as a key in keys, so it also removes the reverse
    // entry. An unknown key leaves both maps untouched.
    Object code = keyToCode.remove(key);
    if (code != null) {
      keys.remove(code);
    }
    records.remove(key);
    pendingResults.remove(key);
    savedState.remove(key);
  }
}
