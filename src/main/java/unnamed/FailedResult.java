/*
 * Result that carries a Throwable, built with a count passed to ResultBase.
 */
package unnamed;

public final class FailedResult extends ResultBase {
  public Throwable error;

  public FailedResult(int count) {
    super(count);
  }
}
