/*
 * A result that a contract can give at once, without starting anything.
 */
package box;

public final class ResultBox {
  public final Object value;

  public ResultBox(Object value) {
    this.value = value;
  }
}
