/*
 * A per-thread scratch slot for colour blending.
 */
package colors;

public final class ThreadLocalHolder {
  public static final ThreadLocal threadLocal = new ThreadLocal();

  private ThreadLocalHolder() {
  }
}
