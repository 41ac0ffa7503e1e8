// Stand-in for Kotlin's ContinuationImpl (the continuation of a compiled suspend function) under the
// name the compiled callers give it: they override invokeSuspend as u.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class r60 extends ContinuationImpl {
    public r60(Continuation<Object> completion) {
        super(completion);
    }

    /** invokeSuspend(result). */
    public abstract Object u(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return u(result);
    }
}
