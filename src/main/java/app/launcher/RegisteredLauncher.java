/*
 * Starts a registered request: launch maps the key to its request code, marks the key pending, and
 * asks the registry to dispatch with the contract and input.
 */
package app.launcher;

import base.LauncherBase;

import contract.ResultContract;

import app.result.ActivityResultRegistry;

public final class RegisteredLauncher extends LauncherBase {
  public final ResultContract contract;
  public final ActivityResultRegistry registry;
  public final String key;

  public RegisteredLauncher(
    ActivityResultRegistry activityResultRegistry,
    String key,
    ResultContract resultContract) {
    this.registry = activityResultRegistry;
    this.key = key;
    this.contract = resultContract;
  }

  public final void launch(
    Object input) {
    Object code = registry.keyToCode.get(key);
    // A key with no code in keyToCode means the launcher is not registered, so launch throws
    // IllegalStateException naming the contract and input.
    if (code == null) {
      StringBuilder sb = new StringBuilder();
      sb.append("Attempting to launch an unregistered ActivityResultLauncher with contract ");
      sb.append(contract);
      sb.append(" and input ");
      sb.append(input);
      sb.append(". You must ensure the ActivityResultLauncher is registered before calling launch().");
      throw new IllegalStateException(sb.toString());
    }
    int requestCode = ((Number) code).intValue();
    // The key is marked pending before dispatch, because ResultTask kind 0 hands a result to the
    // callback only while the key is in pendingLaunches.
    registry.pendingLaunches.add(key);
    try {
      registry.dispatchLaunch(requestCode, contract, input);
    } catch (Exception e) {
      // On failure the mark is undone before rethrowing; remove takes out a single occurrence, so
      // other pending launches of the same key keep theirs.
      registry.pendingLaunches.remove(key);
      throw e;
    }
  }
}
