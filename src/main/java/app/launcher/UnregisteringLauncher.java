/*
 * Holds a registry and a key so that unregister can drop the key, which is the same call
 * RegistryLifecycleObserver makes on ON_DESTROY.
 */
package app.launcher;

import base.LauncherBase;

import contract.ResultContract;

import app.result.ActivityResultRegistry;

public final class UnregisteringLauncher extends LauncherBase {
  public final ActivityResultRegistry registry;
  public final String key;

  public UnregisteringLauncher(
    ActivityResultRegistry activityResultRegistry,
    String key,
    ResultContract resultContract) {
    this.registry = activityResultRegistry;
    this.key = key;
  }

  public final void unregister() {
    this.registry.unregisterKey(this.key);
  }
}
