/*
 * Serves two roles over the same fields, chosen by the constructor. In pool mode, allocate and
 * release move 64 KiB MemoryBlocks between callers and a stack in availableAllocations, with
 * allocatedCount counting blocks that are out. In that mode setTargetBufferSize and trim drop
 * spare blocks beyond the target. In id mode, the two- and three-argument constructors store a
 * string prefix, a start id and a step, and generateNewId2 writes the next prefixed id into
 * availableAllocations. The field types differ between the modes, so each instance supports only
 * one set of methods.
 */
package unnamed;

import java.io.Serializable;
import java.lang.invoke.VarHandle;
import java.util.Arrays;

public final class DefaultAllocator {
    public int allocatedCount;
    public int availableCount;
    public Serializable idPrefix;
    public Serializable availableAllocations;
    public int targetBufferSize;

    /**
     * Counts the block as out, then either reuses the top spare block and clears its slot, or
     * makes a fresh 65536-byte block. In the fresh case the array doubles when the out count
     * exceeds its length, so it can hold every block once they are all released.
     */
    public synchronized MemoryBlock allocate() {
        MemoryBlock block;
        int count = this.allocatedCount + 1;
        this.allocatedCount = count;
        int available = this.availableCount;
        if (available > 0) {
            MemoryBlock[] blocks = (MemoryBlock[]) this.availableAllocations;
            int last = available - 1;
            this.availableCount = last;
            block = blocks[last];
            block.getClass();
            ((MemoryBlock[]) this.availableAllocations)[this.availableCount] = null;
        } else {
            byte[] data = new byte[65536];
            MemoryBlock newBlock = new MemoryBlock();
            newBlock.data = data;
            newBlock.offset = 0;
            // Orders the block's field writes before the reference is handed out.
            VarHandle.storeStoreFence();
            block = newBlock;
            MemoryBlock[] blocks = (MemoryBlock[]) this.availableAllocations;
            if (count > blocks.length) {
                this.availableAllocations = (MemoryBlock[]) Arrays.copyOf(blocks, blocks.length * 2);
            }
        }
        return block;
    }

    /**
     * Integer.MIN_VALUE in availableCount means no id yet. The first call takes targetBufferSize
     * as the id, and later calls add the step in allocatedCount. With constructor arguments (5,
     * 10, 3) the ids are "5/10", then "5/13".
     */
    public void generateNewId2() {
        int current = this.availableCount;
        if (current == Integer.MIN_VALUE) {
            this.availableCount = this.targetBufferSize;
        } else {
            this.availableCount = current + this.allocatedCount;
        }
        this.availableAllocations = ((String) this.idPrefix) + this.availableCount;
    }

    public void checkIdGenerated() {
        if (this.availableCount != Integer.MIN_VALUE) {
            return;
        }
        // Reached only while the no-id sentinel is still in place.
        Check.failState("generateNewId() must be called before retrieving ids.");
    }

    /**
     * Pushes each node's block back onto the spare stack and lowers the out count. It follows next
     * links until one is null or holds no block.
     */
    public synchronized void release(AllocationNode node) {
        while (node != null) {
            MemoryBlock[] blocks = (MemoryBlock[]) this.availableAllocations;
            int index = this.availableCount;
            this.availableCount = index + 1;
            Object value = node.value;
            ((MemoryBlock) value).getClass();
            blocks[index] = (MemoryBlock) value;
            this.allocatedCount--;
            Object next = node.next;
            node = null;
            if (next != null) {
                node = (AllocationNode) next;
                if (((MemoryBlock) node.value) == null) {
                    node = null;
                }
            }
        }
    }

    public synchronized void setTargetBufferSize(int size) {
        // Only a smaller target triggers trim; a larger one only affects later trims.
        boolean shrinking = size < this.targetBufferSize;
        this.targetBufferSize = size;
        if (shrinking) {
            trim();
        }
    }

    public synchronized void trim() {
        // The number of spare blocks worth keeping is the target in 64 KiB blocks, rounded up,
        // less those out. A target of 200000 with one block out gives 4 - 1 = 3.
        int needed = PlaybackUtil.ceilDivide(this.targetBufferSize, 65536) - this.allocatedCount;
        int keep = Math.max(0, needed);
        int available = this.availableCount;
        if (keep >= available) {
            return;
        }
        // When an initial buffer is present, a two-pointer pass swaps the blocks backed by it to
        // the front. low ends as their count and keep is raised to it, so those blocks survive.
        if ((byte[]) this.idPrefix != null) {
            // Move blocks backed by the initial buffer to the front so they are kept.
            int high = available - 1;
            int low = 0;
            while (low <= high) {
                MemoryBlock lowBlock = ((MemoryBlock[]) this.availableAllocations)[low];
                lowBlock.getClass();
                if (lowBlock.data == (byte[]) this.idPrefix) {
                    low++;
                } else {
                    MemoryBlock highBlock = ((MemoryBlock[]) this.availableAllocations)[high];
                    highBlock.getClass();
                    if (highBlock.data != (byte[]) this.idPrefix) {
                        high--;
                    } else {
                        MemoryBlock[] blocks = (MemoryBlock[]) this.availableAllocations;
                        blocks[low] = highBlock;
                        blocks[high] = lowBlock;
                        high--;
                        low++;
                    }
                }
            }
            keep = Math.max(keep, low);
            if (keep >= this.availableCount) {
                return;
            }
        }
        // Clears the dropped slots so the array no longer references those blocks, then shrinks
        // the stack.
        Arrays.fill((MemoryBlock[]) this.availableAllocations, keep, this.availableCount, (Object) null);
        this.availableCount = keep;
    }

    public DefaultAllocator() {}

    public DefaultAllocator(int targetBufferSize, int allocatedCount) {
        this(Integer.MIN_VALUE, targetBufferSize, allocatedCount);
    }

    public DefaultAllocator(int prefix, int targetBufferSize, int allocatedCount) {
        // A prefix of Integer.MIN_VALUE means none; otherwise ids read as prefix, slash, number.
        this.idPrefix = prefix != Integer.MIN_VALUE ? prefix + "/" : "";
        this.targetBufferSize = targetBufferSize;
        this.allocatedCount = allocatedCount;
        this.availableCount = Integer.MIN_VALUE;
        this.availableAllocations = "";
    }
}
