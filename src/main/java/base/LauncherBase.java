/*
 * The base of the registry's launchers, and the look-up of a saved parcel by key.
 */
package base;

import android.os.Bundle;
import android.os.Parcelable;

public abstract class LauncherBase {
  public static Parcelable getParcelable(Bundle bundle, String key) {
    return bundle.getParcelable(key);
  }
}
