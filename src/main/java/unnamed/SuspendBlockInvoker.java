/*
 * Suspending two-argument block whose kind byte selects one of three bodies. Kinds 0 and 1 write
 * index into a d92 under the bpmThreshold or trainingIntroFallbackSec settings key. Kind 2 moves
 * an xk1 owner's cursor to index and refreshes related state. h builds a fresh instance through s,
 * bound to the received continuation and receiver, then runs it with u.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

public final class SuspendBlockInvoker extends co3 implements n11 {
    public final byte kind; // stored as byte, not boolean
    public final int index;
    /**
     * Receiver of the body. s sets it after construction for kinds 0 and 1; the first constructor
     * passes it in for kind 2.
     */
    public Object owner;

    /**
     * Always builds kind 2; the other constructor leaves owner null until s fills it.
     */
    public SuspendBlockInvoker(xk1 owner, int index, q60 completion) {
        super(2, completion);

        this.kind = (byte) 2;
        this.owner = owner;
        this.index = index;
    }

    public SuspendBlockInvoker(int index, q60 completion, byte kind) {
        super(2, completion);

        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object h(Object arg1, Object arg2) {
        byte kind = this.kind;

        // Kinds 0 and 1 cast the receiver to d92. Any other kind casts it to p53 here, though s
        // then ignores it and reuses this.owner.
        if (kind == 0) {
            d92 owner = (d92) arg1;

            Unit unit = Unit.INSTANCE;

            q60 c = (q60) arg2;
            ((SuspendBlockInvoker) this.s(c, owner)).u(unit);

            return unit;
        }

        if (kind == 1) {
            d92 owner = (d92) arg1;

            Unit unit = Unit.INSTANCE;

            q60 c = (q60) arg2;
            ((SuspendBlockInvoker) this.s(c, owner)).u(unit);

            return unit;
        }

        p53 owner = (p53) arg1;

        Unit unit = Unit.INSTANCE;

        q60 c = (q60) arg2;
        ((SuspendBlockInvoker) this.s(c, owner)).u(unit);

        return unit;
    }

    @Override
    public final q60 s(q60 continuation, Object obj) {
        // Returns a new instance with the same kind and index, tied to the given continuation, so
        // each invocation runs in its own frame.
        switch (this.kind) {
            case 0: {
                SuspendBlockInvoker invoker = new SuspendBlockInvoker(this.index, continuation, (byte) 0);
                invoker.owner = obj;
                return invoker;
            }

            case 1: {
                SuspendBlockInvoker invoker = new SuspendBlockInvoker(this.index, continuation, (byte) 1);
                invoker.owner = obj;
                return invoker;
            }

            default: {
                return new SuspendBlockInvoker((xk1) this.owner, this.index, continuation);
            }
        }
    }

    @Override
    public final Object u(Object arg) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int index = this.index;

        switch (kind) {
            case 0: {
                m54.H(arg);

                d92 ensureNonAdClusters = (d92) this.owner;
                int func = (int) index;
                ensureNonAdClusters.d(SettingsKeys.bpmThreshold, func);
                return unit;
            }

            case 1: {
                m54.H(arg);

                d92 ensureNonAdClusters = (d92) this.owner;
                int func = (int) index;
                ensureNonAdClusters.d(SettingsKeys.trainingIntroFallbackSec, func);
                return unit;
            }

            default:
                m54.H(arg);
                xk1 owner = (xk1) this.owner;

                ob cursor = owner.e;
                int selectedIndexFrom = ((wk2) cursor.b).g();
                // Playback work runs only when the cursor would change, e.g. index 3 when wk2 b
                // reads 3 and c reads 0 skips it, while index 5 or a non-zero c triggers it.
                boolean request = selectedIndexFrom != index || ((wk2) cursor.c).g() != 0;
                if (request) {
                    rj1 playback = owner.n;
                    playback.c();
                    // playback.c() runs before its b field is nulled.
                    playback.b = null;
                }
                // The cursor is set to index with 0 and its d field cleared whether or not the
                // branch above ran.
                cursor.c(index, 0);
                cursor.d = null;
                ri1 timeline = owner.k;
                // timeline is optional, and k() runs only when it is present.
                if (timeline != null) {
                    timeline.k();
                }

                return unit;
        }
    }
}
