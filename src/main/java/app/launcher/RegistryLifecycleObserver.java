/*
 * Ties one registry key to a lifecycle. ON_START registers the callback and delivers any result
 * that arrived while no callback was present. ON_STOP removes the record so later results are
 * parked, and ON_DESTROY unregisters the key. All other events are ignored.
 */
package app.launcher;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import base.LauncherBase;

import contract.ResultContract;

import app.result.ActivityResultRegistry;

import java.util.Map;

public final class RegistryLifecycleObserver implements LifecycleEventObserver {
  public final ActivityResultCallback callback;
  public final ResultContract contract;
  public final ActivityResultRegistry registry;
  public final String key;

  public RegistryLifecycleObserver(
    ActivityResultRegistry activityResultRegistry,
    String key,
    ActivityResultCallback activityResultCallback,
    ResultContract resultContract) {
    this.registry = activityResultRegistry;
    this.key = key;
    this.callback = activityResultCallback;
    this.contract = resultContract;
  }

  @Override
  public final void onStateChanged(
    LifecycleOwner source,
    Lifecycle.Event event) {
    ActivityResult activityResult;
    ActivityResultRegistry activityResultRegistry = registry;
    String str = key;
    if (Lifecycle.Event.ON_START == event) {
      Map map = activityResultRegistry.records;
      ActivityResultCallback activityResultCallback = callback;
      ResultContract resultContract = contract;
      map.put(str, new CallbackRecord(activityResultCallback, resultContract));
      Map map2 = activityResultRegistry.pendingResults;
      // Uses containsKey rather than a null check on get, so a parked null value is still
      // delivered; the entry is removed before the call, so it is delivered only once.
      if (map2.containsKey(str)) {
        Object obj = map2.get(str);
        map2.remove(str);
        activityResultCallback.onResult(obj);
      }
      Bundle bundle = activityResultRegistry.savedState;
      // Saved entries hold a raw ActivityResult, so they go through contract.parseResult(data,
      // resultCode) before reaching the callback, unlike pendingResults values, which are passed
      // as stored.
      activityResult = (ActivityResult) LauncherBase.getParcelable(bundle, str);
      if (activityResult != null) {
        bundle.remove(str);
        activityResultCallback.onResult(resultContract.parseResult(
          activityResult.data, activityResult.resultCode));
      }
    } else if (Lifecycle.Event.ON_STOP.equals(event)) {
      // Without a record, ResultTask kind 0 parks incoming results in pendingResults until the
      // next ON_START.
      activityResultRegistry.records.remove(str);
    } else if (Lifecycle.Event.ON_DESTROY.equals(event)) {
      activityResultRegistry.unregisterKey(str);
    }
  }
}
