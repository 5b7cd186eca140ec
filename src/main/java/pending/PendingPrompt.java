/*
 * A geolocation request waiting for the open prompt to be answered.
 */
package pending;

import android.webkit.GeolocationPermissions;

public final class PendingPrompt {
  public final String origin;
  public final GeolocationPermissions.Callback callback;

  public PendingPrompt(String origin, GeolocationPermissions.Callback callback) {
    this.origin = origin;
    this.callback = callback;
  }
}
