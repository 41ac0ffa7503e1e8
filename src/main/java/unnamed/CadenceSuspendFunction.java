/*
 * Two suspend lambdas share one class, chosen by classId. Kind 0 folds a new Sample into a
 * ten-second window and returns a new LayoutInfo with a smoothed rate; kind 1 maps a screen
 * selection to a screen name. d builds a fresh instance with the same classId, stores its two
 * arguments in scrollState and result, and runs s at once, so s reads the arguments of the call
 * that created it.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class CadenceSuspendFunction extends hx2 implements tq0 {
    public Object scrollState;
    public Object result;
    public final int classId;

    public CadenceSuspendFunction(int i, e10 continuation, int i2) {
        super(i, continuation);
        this.classId = i2;
    }

    @Override
    public final Object d(Object p1, Object p2, Object p3) {
        int i = this.classId;
        a93 unit = a93.a;
        if (i == 0) {
            LayoutInfo layoutInfo = (LayoutInfo) p1;
            Sample sample = (Sample) p2;
            CadenceSuspendFunction lambda =
                    new CadenceSuspendFunction(3, (e10) p3, 0);
            lambda.scrollState = layoutInfo;
            lambda.result = sample;
            return lambda.s(unit);
        } else {
            ScreenSelection selection = (ScreenSelection) p1;
            ScreenState state = (ScreenState) p2;
            CadenceSuspendFunction lambda =
                    new CadenceSuspendFunction(3, (e10) p3, 1);
            lambda.scrollState = selection;
            lambda.result = state;
            return lambda.s(unit);
        }
    }

    @Override
    public final Object s(Object p1) {
        int i = this.classId;
        if (i == 0) {
            LayoutInfo layoutInfo = (LayoutInfo) this.scrollState;
            Sample sample = (Sample) this.result;
            p20 suspendState = p20.COROUTINE_SUSPENDED;
            MathUtils.throwOnFailure(p1);
            SampleQueue sampleQueue = layoutInfo.samples;
            float f = layoutInfo.value;
            // The window is built in a new SampleQueue and returned in a new LayoutInfo; the
            // incoming layoutInfo is not changed here.
            SampleQueue sampleQueue2 = new SampleQueue(sampleQueue);
            sampleQueue2.addLast(sample);
            // Keep only the samples of the last ten seconds.
            long j = sample.timeMs - 10000;
            while (!sampleQueue2.isEmpty() && ((Sample) sampleQueue2.first()).timeMs < j) {
                sampleQueue2.removeFirst();
            }
            // With fewer than two samples, or no time between the first and last, the rate stays
            // 0. Otherwise it is frames per second times 60, so 120 frames over 2 seconds gives
            // 3600.
            int i2 = sampleQueue2.size;
            int i3 = 0;
            if (i2 >= 2) {
                float f2 =
                        (((Sample) sampleQueue2.last()).timeMs - ((Sample) sampleQueue2.first()).timeMs)
                                / 1000.0f;
                long j2 =
                        ((Sample) sampleQueue2.last()).frames - ((Sample) sampleQueue2.first()).frames;
                if (f2 > 0.0f) {
                    i3 = (int) (j2 / f2 * 60.0f);
                }
            }
            // Smooth against the previous value once there is one.
            float f3 =
                    (f == 0.0f || sampleQueue2.size < 2) ? i3 : (0.3f * ((float) i3)) + (f * 0.7f);
            LayoutInfo layoutInfo2 = new LayoutInfo();
            layoutInfo2.samples = sampleQueue2;
            layoutInfo2.value = f3;
            VarHandle.storeStoreFence();
            return layoutInfo2;
        } else {
            ScreenSelection selection = (ScreenSelection) this.scrollState;
            ScreenState state = (ScreenState) this.result;
            p20 suspendState2 = p20.COROUTINE_SUSPENDED;
            MathUtils.throwOnFailure(p1);
            // Kind 1 returns null for no selection and the fixed name main for the main screen;
            // any other subtype reaches Check.unreachable.
            if (selection instanceof NoScreenSelection) {
                return null;
            }
            if (selection instanceof LookupScreenSelection) {
                return ScreenLookup.lookup(state).name;
            }
            if (selection instanceof MainScreenSelection) {
                return "main";
            }
            Check.unreachable();
            return null;
        }
    }
}
