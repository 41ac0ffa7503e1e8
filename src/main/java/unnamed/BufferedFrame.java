/*
 * An ib0 subtype that adds a single mutable ByteBuffer field, buffer.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferedFrame extends ib0 {
    public ByteBuffer buffer;
}
