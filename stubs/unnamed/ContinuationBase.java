// Stand-in for Kotlin's ContinuationImpl (the continuation of a compiled suspend function) under the
// name the compiled callers give it: it is the real one, so invokeSuspend runs when the function is
// resumed and its result resumes the caller's completion.
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ContinuationBase extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationBase(Continuation<Object> completion) {
        super(completion);
    }
}
