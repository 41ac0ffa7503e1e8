/*
 * Integer flow whose current value is the newest slot of the ring buffer inherited from
 * BufferedFlow; getValue reads that slot, and increment emits it plus delta.
 */
package unnamed;

import java.util.Objects;

public final class RingBufferCounter extends BufferedFlow implements SettingsFlow {
    public RingBufferCounter(int capacity, int initialData, OverflowPolicy onBufferOverflow) {
        super(capacity, initialData, onBufferOverflow);
    }

    @Override
    public final Object getValue() {
        Integer value;
        synchronized (this) {
            Object[] objArr = this.buffer;
            Objects.requireNonNull(objArr);
            // tail works out to head() + bufferSize, and the newest value sits at tail - 1, masked
            // with length - 1 to wrap into the array: tail 10 with length 8 reads slot 1.
            long tail = replayIndex + (int) ((head() + bufferSize) - replayIndex);
            value = ((Number) objArr[((int) (tail - 1)) & (objArr.length - 1)]).intValue();
        }
        return value;
    }

    public final void increment(int delta) {
        // Read and emit happen under one lock on this object, so two increments through this
        // method cannot interleave.
        synchronized (this) {
            Object[] objArr = this.buffer;
            Objects.requireNonNull(objArr);
            long tail = replayIndex + (int) ((head() + bufferSize) - replayIndex);
            emitValue(((Number) objArr[((int) (tail - 1)) & (objArr.length - 1)]).intValue() + delta);
        }
    }
}
