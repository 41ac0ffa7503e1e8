/*
 * Reads a picture record from a DataReader in a fixed field order. The fields are: version, a
 * length-prefixed ASCII MIME type passed through StringCodec.normalize, a length-prefixed UTF-8
 * description, width, height, color depth, color count, then length-prefixed bytes. The values are
 * stored into a new object, which is returned after a store-store fence. Equality and hashing
 * cover every field, comparing the bytes by content, while setListener hands only the version and
 * the bytes to a DataWriter.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class PictureData implements NullableProvider {
    public int version;
    public String mimeType;
    public String description;
    public int widthPx;
    public int heightPx;
    public int colorDepth;
    public int colorCount;
    public byte[] data;

    public static PictureData read(DataReader d) {
        int version = d.readInt();
        String mimeType = StringCodec.normalize(d.readString(d.readInt(), StandardCharsets.US_ASCII));
        String description = d.readString(d.readInt(), StandardCharsets.UTF_8);
        int widthPx = d.readInt();
        int heightPx = d.readInt();
        int colorDepth = d.readInt();
        int colorCount = d.readInt();
        // Each length int is read just before the bytes it counts, so these reads must stay in
        // this order or the record is misparsed.
        byte[] data = readData(d, d.readInt());

        PictureData result = new PictureData();
        result.version = version;
        result.mimeType = mimeType;
        result.description = description;
        result.widthPx = widthPx;
        result.heightPx = heightPx;
        result.colorDepth = colorDepth;
        result.colorCount = colorCount;
        result.data = data;
        // The fence keeps the field stores above from being reordered after later stores, such as
        // publishing the returned reference.
        VarHandle.storeStoreFence();
        return result;
    }

    private static byte[] readData(DataReader d, int length) {
        // The first buffer is capped at 65536 bytes and doubles until it reaches the declared
        // length: 200000 grows 65536, 131072, 200000. A length of 0 returns an empty array, and a
        // negative length makes this allocation throw.
        byte[] data = new byte[Math.min(length, 1 << 16)];
        int read = 0;
        while (read < length) {
            if (read == data.length) {
                // The doubling is done in long so that a large buffer cannot overflow int before
                // it is capped at length.
                data = Arrays.copyOf(data, (int) Math.min((long) length, (long) data.length * 2));
            }
            // Each pass asks the reader for the rest of the current buffer and counts all of it as
            // read.
            int count = data.length - read;
            d.readBytes(data, read, count);
            read += count;
        }
        return data;
    }
    @Override
    public final void setListener(DataWriter d) {
        byte[] h = this.data;
        d.putPicture(this.version, h);
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || PictureData.class != o.getClass()) return false;
        PictureData that = (PictureData) o;
        if(this.version != that.version) return false;
        if(!this.mimeType.equals(that.mimeType)) return false;
        if(!this.description.equals(that.description)) return false;
        if(this.widthPx != that.widthPx) return false;
        if(this.heightPx != that.heightPx) return false;
        if(this.colorDepth != that.colorDepth) return false;
        if(this.colorCount != that.colorCount) return false;
        return Arrays.equals(this.data, that.data);
    }

    @Override
    public final int hashCode() {
        int result = ((((versions.hashString(versions.hashString((527 + this.version) * 31, 31, this.mimeType), 31, this.description) + this.widthPx) * 31 + this.heightPx) * 31 + this.colorDepth) * 31 + this.colorCount) * 31;
        return Arrays.hashCode(this.data) + result;
    }

    @Override
    public final String toString() {
        // Only the MIME type and description are shown; the bytes and dimensions are left out.
        return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
    }
}
