/*
 * Reads an InputStream into a byte array. b fills a deque with chunks whose sizes grow from 128
 * bytes, and a joins the first totalLength bytes of those chunks into one array.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Provides utility methods for working with streams and byte arrays.
 */
public abstract class pp {

    static {
        new op();
    }

    // Joins the queued chunks into one array of the given total length.
    public static byte[] a(ArrayDeque<byte[]> chunks, int totalLength) {
        if (chunks.isEmpty()) {
            return new byte[0];
        }
        byte[] first = chunks.remove();
        if (first.length == totalLength) {
            return first;
        }
        int remaining = totalLength - first.length;
        byte[] result = Arrays.copyOf(first, totalLength);
        // The chunks must hold at least totalLength bytes in total, or remove() throws
        // NoSuchElementException.
        while (remaining > 0) {
            byte[] next = chunks.remove();
            int count = Math.min(remaining, next.length);
            System.arraycopy(next, 0, result, totalLength - remaining, count);
            remaining -= count;
        }
        return result;
    }

    // Reads the whole stream into growing chunks, then joins them.
    public static byte[] b(InputStream inputStream) throws IOException {
        ArrayDeque chunks = new ArrayDeque(20);
        // highestOneBit(0) is 0, so the first chunk is 128 bytes.
        int chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        // 2147483639 is Integer.MAX_VALUE minus 8 and caps the total.
        for (int totalRead = 0; totalRead < 2147483639; ) {
            int size = Math.min(chunkSize, 2147483639 - totalRead);
            byte[] chunk = new byte[size];
            chunks.add(chunk);
            int offset = 0;
            while (offset < size) {
                int read = inputStream.read(chunk, offset, size - offset);
                // At end of stream the last chunk is only partly filled; an empty stream gives
                // a(chunks, 0), which returns a zero-length copy.
                if (read == -1) {
                    return a(chunks, totalRead);
                }
                offset += read;
                totalRead += read;
            }
            // Chunk sizes grow fourfold while below 4096 and twofold after that: 128, 512, 2048,
            // 8192, 16384.
            chunkSize = FloatPacker.M((long) chunkSize * (chunkSize < 4096 ? 4 : 2));
        }
        // At the cap, one extra read decides the outcome: end of stream returns the capped array,
        // and any further byte throws OutOfMemoryError.
        if (inputStream.read() == -1) {
            return a(chunks, 2147483639);
        }
        throw new OutOfMemoryError("input is too large to fit in a byte array");
    }
}
