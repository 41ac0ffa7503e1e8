/*
 * Implements two one-argument actions in one class, picked by switchIndex, that share a density
 * and a mutable offset state. Index 0 converts a DpSize to whole pixels and stores the packed
 * pixel size in the state. Any other index takes a callback and builds a MagnifierElement. Its
 * source lambda wraps that callback, and its size listener is a new index-0 instance over the same
 * density and state. As a result, sizes reported to that listener land in the state this instance
 * was given.
 */
package unnamed;

import androidx.compose.foundation.MagnifierElement;

import java.lang.invoke.VarHandle;

public final class MagnifierOffsetLambda extends IntWrapper implements Action {
    @Override
    public final Object invoke(Object arg) {
        int i = switchIndex;
        MutableValue offsetState = this.offsetState;
        Density density = this.density;
        switch (i) {
            case 0:
                // Width and height are each rounded to pixels separately through density.roundToPx
                // before being packed.
                long size = ((DpSize) arg).packedValue;
                offsetState.setValue(SizeUtils.wrap(DelayHelper.pack(density.roundToPx(DpSize.widthOf(size)),
                        density.roundToPx(DpSize.heightOf(size)))));
                return Unit.INSTANCE;
            default:
                ActionCallback callback = (ActionCallback) arg;
                MagnifierPlatform platform = MagnifierPlatform.current;
                CallbackLambda sourceCenter = new CallbackLambda(callback, 3);
                MagnifierOffsetLambda sizeListener = new MagnifierOffsetLambda(density, offsetState, 0);
                Color color = ColorDefaults.defaultColor;
                long unspecifiedSize = DpSize.unspecified;
                // The float settings are set to NaN and the size to DpSize.unspecified. The fence
                // orders these writes before the element is returned.
                MagnifierElement magnifierElement = new MagnifierElement();
                magnifierElement.a = sourceCenter;
                magnifierElement.b = sizeListener;
                magnifierElement.c = Float.NaN;
                magnifierElement.d = true;
                magnifierElement.e = unspecifiedSize;
                magnifierElement.f = Float.NaN;
                magnifierElement.g = Float.NaN;
                magnifierElement.h = true;
                magnifierElement.i = platform;
                VarHandle.storeStoreFence();
                return magnifierElement;
        }
    }

    public MagnifierOffsetLambda(Density density, MutableValue offsetState, int i) {
        super(1);
        this.switchIndex = i;
        this.density = density;
        this.offsetState = offsetState;
    }

    public final int switchIndex;
    public final MutableValue offsetState;
    public final Density density;
}
