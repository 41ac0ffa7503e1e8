/*
 * Continuation for a suspended call to SessionRecorder.pruneOldSessions. When resumed, it stores
 * the result, sets the label's sign bit and calls that method again with itself.
 */
package unnamed;

public final class CoroutineStep extends ContinuationBase {

  public int label;
  public Object result;
  public final SessionRecorder caller;

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label = this.label | -2147483648;
    return this.caller.pruneOldSessions(this);
  }

  public CoroutineStep(SessionRecorder caller, ContinuationBase completion) {
    super(completion);
    this.caller = caller;
  }
}
