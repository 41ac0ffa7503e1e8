// Stand-in for okio's ByteString as the compiled callers build it field by field: its bytes, and the
// string it was encoded from when there is one.
package unnamed;

public final class ByteString {
    /** ByteString.Companion. */
    public static final Object companion = new Object();

    public byte[] data;
    public String utf8;
}
