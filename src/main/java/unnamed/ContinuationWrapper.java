/*
 * Holds resumption state for target: invokeSuspend records the outcome, sets label's top bit, then
 * re-enters target.invokeSuspend with this wrapper.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationBase {
  public CoroutineDispatcher delegate;
  public final CoroutineDispatcher target;
  public Object result;
  public int label;
  public Object savedState;

  public ContinuationWrapper(CoroutineDispatcher dispatcher, Continuation cont) {
    super(cont);
    this.target = dispatcher;
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    this.result = outcome;
    this.label |= Integer.MIN_VALUE;
    return this.target.invokeSuspend(null, this);
  }
}
