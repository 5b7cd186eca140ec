/*
 * Receives the result of a registered launch.
 */
package app.launcher;

public interface ActivityResultCallback {
  void onResult(Object result);
}
