/*
 * Owns an AnchoredDragState that moves between DrawerPosition values, plus a separate progress
 * state that starts as null. The constructor builds the drag state piece by piece: the value
 * callback and dispatchers, a mutator lock, a scope holder with its drag scope, structural-policy
 * states for the current value, drag target and anchors, and a drag delegate. fetchOrSuspend and
 * close then drive that state through settleAt from the stored velocity, passing the coroutine
 * suspension marker up whenever settleAt suspends.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncImageHolder {
    public final AnchoredDragState state;

    public final ObservableState progress;

    public AsyncImageHolder(DrawerPosition initialValue) {
        DispatcherConfig dispatchers = DispatcherDefaults.standard;
        SwitchLambda callback = new SwitchLambda(12, this);
        AnchoredDragState anchoredDragState = new AnchoredDragState();
        anchoredDragState.valueChangeCallback = callback;
        anchoredDragState.dispatchers = dispatchers;
        MutatorLock mutatorLock = new MutatorLock();
        mutatorLock.owner = new AtomicReference<>(null);
        mutatorLock.mutex = new SimpleMutex();
        // publish each part only after it is fully initialised
        VarHandle.storeStoreFence();
        anchoredDragState.mutatorLock = mutatorLock;
        DragScopeHolder scopeHolder = new DragScopeHolder(1, false);
        scopeHolder.state = anchoredDragState;
        DragScopeImpl dragScope = new DragScopeImpl(0);
        dragScope.state = anchoredDragState;
        // The drag scope must have its state set, and be visible with it, before the scope holder
        // exposes it through scope.
        VarHandle.storeStoreFence();
        scopeHolder.scope = dragScope;
        VarHandle.storeStoreFence();
        anchoredDragState.dragScopeHolder = scopeHolder;
        EqualityPolicy policy = EqualityPolicy.STRUCTURAL;
        anchoredDragState.currentValue = StateFactory.create(initialValue, policy);
        anchoredDragState.targetValue = DerivedStateFactory.derive(new AnchoredStateLambda(anchoredDragState, 3));
        DerivedStateFactory.derive(new AnchoredStateLambda(anchoredDragState, 2));
        anchoredDragState.offset = new FloatCell(Float.NaN);
        new ValueBox(0);
        SnapshotAccess.current().touch();
        AnchorConfig.INSTANCE.getClass();
        anchoredDragState.velocity = new FloatCell(0.0F);
        anchoredDragState.dragTarget = StateFactory.create(null, policy);
        AnchorSet anchors = AnchorSet.EMPTY;
        anchoredDragState.anchors = StateFactory.create(new AnchorHolder(anchors), policy);
        DragDelegate dragDelegate = new DragDelegate();
        dragDelegate.state = anchoredDragState;
        VarHandle.storeStoreFence();
        anchoredDragState.dragDelegate = dragDelegate;
        VarHandle.storeStoreFence();
        this.state = anchoredDragState;
        this.progress = StateFactory.create(null, policy);
    }

    /**
     * Reads the drag state's current velocity first, so the DrawerAnimation starts from the last
     * recorded velocity; settleAt then runs toward newValue with DragPriority.Default.
     */
    public static Object fetchOrSuspend(AsyncImageHolder holder, DrawerPosition newValue, SuspendContinuation continuation) {
        DispatcherConfig dispatchers = DispatcherDefaults.standard;
        float velocity = holder.state.velocity.getFloat();
        AnchoredDragState anchoredDragState = holder.state;
        DrawerAnimation flingBehavior = new DrawerAnimation(holder, velocity, dispatchers, null);
        Object settleAt = anchoredDragState.settleAt(newValue, DragPriority.Default, flingBehavior, continuation);
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // COROUTINE_SUSPENDED is returned unchanged so callers can suspend in turn; any other
        // result from settleAt collapses to Unit.
        return settleAt == suspended ? settleAt : Unit.INSTANCE;
    }

    public final Object close(SuspendContinuation continuation) {
        // Closing is fetchOrSuspend toward DrawerPosition.Closed, with the same rule: only the
        // suspension marker passes through, everything else becomes Unit.
        Object fetchOrSuspend = fetchOrSuspend(this, DrawerPosition.Closed, continuation);
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        return fetchOrSuspend == suspended ? fetchOrSuspend : Unit.INSTANCE;
    }
}
