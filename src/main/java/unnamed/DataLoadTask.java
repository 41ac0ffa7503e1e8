/*
 * Runs one of two decode jobs, picked by type. Type 0 decodes a byte array held in input. Any
 * other type opens the Uri held in input through a source made by the loader's factory, reads it
 * to the end, and decodes the bytes it collected. Both paths pass loader.maxDimension to
 * BitmapDecodeUtil.decode. Callers must set loader and input before call() runs.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

public final class DataLoadTask implements Callable {
    public Loader loader;
    public Object input;
    public final int type;

    public DataLoadTask(int type) {
        this.type = type;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.type) {
            case 0: {
                final Loader loader = this.loader;
                final byte[] array = (byte[]) this.input;
                return BitmapDecodeUtil.decode(array, array.length, loader.maxDimension);
            }
            default: {
                final Loader loader = this.loader;
                final Uri uri = (Uri) this.input;
                Object result = loader.factory.createConfig();
                int maxDimension = loader.maxDimension;
                StreamSource source;
                try {
                    // The request carries only the Uri and fixed arguments, so every read of a
                    // given Uri is built the same way.
                    DataRequest request = new DataRequest(uri, 1, null, Collections.EMPTY_MAP, 0L, -1L, null, 0);
                    source = (StreamSource) result;
                    source.open(request);
                    byte[] buffer = new byte[1024];
                    int read = 0;
                    int length = 0;
                    // Read until end of stream, doubling the buffer when full.
                    while (read != -1) {
                        if (length == buffer.length) {
                            // Growth example: after 1024 bytes the buffer becomes 2048, then 4096
                            // after 2048 bytes, so the number of copies grows with the log of the
                            // stream size.
                            buffer = Arrays.copyOf(buffer, buffer.length * 2);
                        }
                        // Each read fills only the free tail of the buffer, starting at length.
                        // Only a non-negative count moves length forward, so the -1 that ends the
                        // stream is never added.
                        read = source.read(buffer, length, buffer.length - length);
                        if (read != -1) {
                            length += read;
                        }
                    }
                    // Trims the spare capacity so decode sees exactly the bytes that were read.
                    byte[] data = Arrays.copyOf(buffer, length);
                    result = BitmapDecodeUtil.decode(data, data.length, maxDimension);
                } catch (Throwable e) {
                    ((StreamSource) result).close();
                    throw e;
                }
                // On success the source is closed here after decoding. On failure the catch block
                // closes it through result, which still refers to the source because decode's
                // value is stored only once decode returns.
                source.close();
                return result;
            }
        }
    }
}
