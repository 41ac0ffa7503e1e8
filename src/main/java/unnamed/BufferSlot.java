package unnamed;

public final class BufferSlot implements ac0 {
    public ro2 queue;
    public long index;
    public Object value;
    public tq waiter;

    // Clears this slot from the queue's buffer if it is still stored there.
    @Override
    public final void removeFromQueue() {
        synchronized (queue) {
            long index = this.index;
            if (index < queue.q()) return;
            Object[] buffer = queue.q;
            buffer.getClass();
            // Masking with length - 1 requires a power-of-two buffer; for example, length 8 and
            // index 13 map to slot 5. A different occupant in that slot is left alone.
            if (buffer[(int) index & (buffer.length - 1)] != this) return;
            MediaUtil.setArrayElement(buffer, index, MediaUtil.NO_VALUE_MARKER);
            queue.i();
        }
    }
}
