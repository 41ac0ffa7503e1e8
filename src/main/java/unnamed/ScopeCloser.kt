package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** Awaits [CacheStore.close] on [receiver] whenever it is invoked. */
class ScopeCloser(val receiver: CacheStore) {
    /**
     * collector and cause are ignored, so the store closes after normal completion and after
     * failure alike.
     */
    suspend fun invokeSuspend(collector: FlowCollector<*>, cause: Throwable?) {
        receiver.close()
    }
}

/** Pairs a flag with the item it arrived with. */
class FlagPairer {
    suspend fun invokeSuspend(flag: Boolean, item: StatusInfo): Pair<Boolean, StatusInfo> {
        return Pair(flag, item)
    }
}

/** Runs [ScopeWork] in the scope's context, failing if the scope is already closed. */
class ScopeRunner {
    suspend fun invokeSuspend(scope: ClosableScope, flag: Boolean): Any? {
        // Checked before switching context. A closed scope makes error throw
        // IllegalStateException.
        if (!scope.closed.get()) {
            return withContext(scope.context, ScopeWork(1, null, scope))
        }
        error("This scope has already been closed.")
    }
}
