/*
 * Rebuilds one byte array from a list of Bundles that yo.a reads through the binder stored under
 * key bp.g, each Bundle holding a "bytes" array. The result is null when the binder is missing,
 * when yo.a throws a RuntimeException, when the tail is null, or when any earlier chunk is null or
 * not exactly CHUNK_SIZE long. An empty list yields ca3.b.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleableByteArray {
    public static final int CHUNK_SIZE = up.a;
    public yo retriever;

    public static byte[] readByteArray(Bundle bundle) {
        IBinder binder = bundle.getBinder(bp.g);
        if (binder != null) {
            iy0 chunks;
            try {
                chunks = yo.a(binder);
            } catch (RuntimeException e) {
                gg.e0("BundleableByteArray", "Failed to read byte array from bundle list retriever", e);
                return null;
            }
            if (chunks.isEmpty()) {
                return ca3.b;
            }
            // The last bundle holds the tail; every earlier bundle must hold exactly one full chunk.
            byte[] byteArray = ((Bundle) pi.I(chunks)).getByteArray("bytes");
            if (byteArray == null) {
                return null;
            }
            int fullChunks = chunks.size() - 1;
            int chunkSize = CHUNK_SIZE;
            // The tail is read first because its length sets the result size. For example, a chunk
            // size of 4 with three bundles and a 2-byte tail gives 4*2+2 = 10 bytes, with the tail
            // copied at offset 8.
            byte[] result = new byte[(chunkSize * fullChunks) + byteArray.length];
            System.arraycopy(byteArray, 0, result, fullChunks * chunkSize, byteArray.length);
            for (int i = 0; i < fullChunks; i++) {
                byte[] chunk = ((Bundle) chunks.get(i)).getByteArray("bytes");
                if (chunk == null || chunk.length != chunkSize) {
                    return null;
                }
                System.arraycopy(chunk, 0, result, i * chunkSize, chunkSize);
            }
            return result;
        }
        return null;
    }
}
