/*
 * A linked segment of SEGMENT_SIZE atomic slots. Clearing a slot writes the TAKEN marker into it
 * and then calls the base class's removeIfEmpty.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends SegmentBase {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long j, SemaphoreSegment semaphoreSegment, int i) {
        super(j, semaphoreSegment, i);
        this.slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
    }

    @Override
    public final int segmentSize() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void clearSlot(int i, CancellationContext context) {
        DispatchKey dispatchKey = SemaphoreConstants.TAKEN;
        // The slot is marked taken before removeIfEmpty runs.
        slots.set(i, dispatchKey);
        removeIfEmpty();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + ']';
    }
}
