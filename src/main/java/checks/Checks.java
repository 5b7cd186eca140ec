/*
 * Null checks for parameters and expression values, and a null-safe equality test.
 */
package checks;

public final class Checks {

  private Checks() {
  }

  public static void checkNotNullParameter(String name, Object value) {
    if (value == null) {
      // Fails at once, with the parameter's name in the message.
      throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
  }

  public static void checkNotNullExpressionValue(String expression, Object value) {
    if (value == null) {
      throw new NullPointerException(expression + " must not be null");
    }
  }

  public static boolean areEqual(Object first, Object second) {
    // Two nulls are equal, and null never equals a non-null value. Otherwise first.equals(second)
    // decides.
    return first == null ? second == null : first.equals(second);
  }
}
