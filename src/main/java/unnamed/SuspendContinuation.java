package unnamed;

public final class SuspendContinuation extends ContinuationWithIndex {
   public Object result;
   public int label;
   public final AsyncOperation operation;

   public SuspendContinuation(AsyncOperation operation, Continuation2 completion) {
      super(completion);
      this.operation = operation;
   }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the resumed value and runs the operation again, returning what the call
        // reports: its direct result, or suspension when the result arrives through completion.
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.operation.execute(null, this);
    }
}
