/*
 * Starts a registered request: launch maps the key to its request code, marks the key pending, and
 * asks the registry to dispatch with the contract and input.
 */
package app.launcher;

import base.LauncherBase;

import contract.ResultContract;

import app.result.ActivityResultRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class RegisteredLauncher extends LauncherBase {
  public final ResultContract contract;
  public final ActivityResultRegistry registry;
  public final String key;

  public RegisteredLauncher(
    ActivityResultRegistry activityResultRegistry,
    String key,
    ResultContract resultContract) {
    super(0);
    this.registry = activityResultRegistry;
    this.key = key;
    this.contract = resultContract;
  }

  public final void launch(
    Object obj) {
    ActivityResultRegistry activityResultRegistry = registry;
    LinkedHashMap linkedHashMap = activityResultRegistry.keyToCode;
    ArrayList arrayList = activityResultRegistry.pendingLaunches;
    String str = key;
    Object obj2 = linkedHashMap.get(str);
    ResultContract resultContract = contract;
    // A key with no code in keyToCode means the launcher is not registered, so launch throws
    // IllegalStateException naming the contract and input.
    if (obj2 == null) {
      StringBuilder sb = new StringBuilder();
      sb.append("Attempting to launch an unregistered ActivityResultLauncher with contract ");
      sb.append(resultContract);
      sb.append(" and input ");
      sb.append(obj);
      sb.append(". You must ensure the ActivityResultLauncher is registered before calling launch().");
      throw new IllegalStateException(sb.toString().toString());
    }
    int intValue = ((Number) obj2).intValue();
    // The key is marked pending before dispatch, because ResultTask kind 0 hands a result to the
    // callback only while the key is in pendingLaunches.
    arrayList.add(str);
    try {
      activityResultRegistry.dispatchLaunch(intValue, resultContract, obj);
    } catch (Exception e) {
      // On failure the mark is undone before rethrowing; remove takes out a single occurrence, so
      // other pending launches of the same key keep theirs.
      arrayList.remove(str);
      throw e;
    }
  }
}
