/*
 * Hands items to a repository. process returns save's suspension marker when save suspends and
 * Unit otherwise, while submit only enqueues.
 */
package unnamed;

import kotlin.Unit;

public final class ProcessorHolder {
    public Repository repository;

    public final Object process(WrappedValue item, ContinuationBase g) {
        Object items = repository.save(item, g);
        if (items == SuspendState.COROUTINE_SUSPENDED) {
            return items;
        }
        return Unit.INSTANCE;
    }

    public final void submit(WrappedValue w) {
        repository.enqueue(w);
    }
}
