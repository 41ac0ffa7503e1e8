/*
 * Coroutine body that launches one TempoAnalysis child in the calling scope for each item in a
 * list, handing every child the same worker, scanner, item list and atomic totals and counters.
 * invoke builds a fresh instance through create, which copies these shared references and stores
 * the scope, then runs invokeSuspend once on that copy. invokeSuspend returns Unit as soon as
 * every launch is issued, without waiting for any child.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class ParallelLaunchJob extends SuspendLambda implements Function2 {
    public Object scope;
    public final List items;
    public final SyncWorker worker;
    public final LocalSyncScanner scanner;
    /**
     * The totals and counters are atomic and passed by reference, so updates from all children
     * accumulate in the same instances the creator holds.
     */
    public final AtomicLong firstTotal;
    public final AtomicLong secondTotal;
    public final AtomicInteger firstCount;
    public final AtomicInteger secondCount;
    public final AtomicInteger thirdCount;

    public ParallelLaunchJob(List items, SyncWorker worker, LocalSyncScanner scanner, AtomicLong firstTotal, AtomicLong secondTotal, AtomicInteger firstCount, AtomicInteger secondCount, AtomicInteger thirdCount, Continuation continuation) {
        // Arity 2 matches the two arguments invoke receives, the scope and the continuation.
        super(2, continuation);
        this.items = items;
        this.worker = worker;
        this.scanner = scanner;
        this.firstTotal = firstTotal;
        this.secondTotal = secondTotal;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
        this.thirdCount = thirdCount;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        // A new job is built on every call, so only the copy's scope is set and this instance's
        // scope is left as it was.
        ParallelLaunchJob job = (ParallelLaunchJob) create((Continuation) obj, (CoroutineScope) coroutineScope);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        AtomicInteger secondCount = this.secondCount;
        AtomicInteger thirdCount = this.thirdCount;
        ParallelLaunchJob job = new ParallelLaunchJob(this.items, this.worker, this.scanner, this.firstTotal, this.secondTotal, this.firstCount, secondCount, thirdCount, continuation);
        job.scope = obj;
        return job;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any child is launched.
        ResultUtils.throwOnFailure(obj);
        List items = this.items;
        // Launches one child job per item; all of them share the same counters and list.
        for (SyncItem item : (List<SyncItem>) items) {
            AtomicInteger thirdCount = this.thirdCount;
            SyncWorker worker = this.worker;
            LocalSyncScanner scanner = this.scanner;
            AtomicLong firstTotal = this.firstTotal;
            AtomicLong secondTotal = this.secondTotal;
            AtomicInteger firstCount = this.firstCount;
            AtomicInteger secondCount = this.secondCount;
            // Launches are not awaited; an empty list launches nothing and the method returns Unit
            // at once.
            LaunchHelper.launch(coroutineScope, null, new TempoAnalysis(worker, item, scanner, firstTotal, secondTotal, firstCount, secondCount, thirdCount, items, null), 3);
        }
        return Unit.INSTANCE;
    }
}
