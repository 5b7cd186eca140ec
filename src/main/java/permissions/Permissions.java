/*
 * The activity's permission state: 0 when granted, -1 when not.
 */
package permissions;

import android.content.Context;

public final class Permissions {

  private Permissions() {
  }

  public static int checkSelfPermission(Context context, String permission) {
    return context.checkSelfPermission(permission);
  }
}
