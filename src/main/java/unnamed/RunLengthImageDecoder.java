package unnamed;

import android.graphics.Rect;

import java.util.Arrays;

/**
 * Decodes run-length encoded images with 2-bit palette indices.
 * In each code the low two bits are the palette index, the remaining bits are the run length;
 * a run length of zero fills the rest of the line.
 */
public final class RunLengthImageDecoder {

    public boolean isReady;
    public boolean isLoaded;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
    public int[] pixels;
    public Rect bounds;
    public long startTime;
    public long endTime;
    public int[] palette;

    /**
     * Decodes RLE data into pixels, filling every second line starting at line 0 or 1.
     */
    public final void decodeRuns(BitReader reader, boolean interleave, Rect region, int[] pixelBuffer) {
        int regionWidth = region.width();
        int regionHeight = region.height();
        int y = interleave ? 0 : 1;
        int lineOffset = regionWidth * y;

        while (true) {
            int pos = 0;
            while (true) {
                int run = 1;
                int header = 0;
                int pixelIndex;
                int stopPos;

                // Read nibbles until the code is long enough for its leading zeros
                while (true) {
                    // Each zero leading nibble extends the code. For example, nibble 9 gives index
                    // 1 with run 2. Four zero nibbles give header 0, which fills the rest of the
                    // line with palette[0].
                    if (header >= run || run > 64) {
                        pixelIndex = header & 3;
                        stopPos = header < 4 ? regionWidth : header >> 2;
                        break;
                    }
                    // If the data ends mid-code, decoding stops and the rest of the buffer is left
                    // untouched.
                    if (reader.bitsLeft() < 4) {
                        return;
                    }
                    header = header << 4 | reader.readBits(4);
                    run <<= 2;
                }

                // Runs are clipped to the remaining width, so a run never spills into the next
                // line.
                int count = Math.min(stopPos, regionWidth - pos);
                if (count > 0) {
                    int end = lineOffset + count;
                    // Decoding stops rather than writing outside the pixel buffer.
                    if (lineOffset < 0 || end > pixelBuffer.length) {
                        return;
                    }
                    // The palette needs at least 4 entries, since the index ranges over 0–3.
                    Arrays.fill(pixelBuffer, lineOffset, end, palette[pixelIndex]);
                    pos += count;
                    lineOffset = end;
                }

                if (pos >= regionWidth) {
                    y += 2;
                    if (y >= regionHeight) {
                        return;
                    }
                    lineOffset = y * regionWidth;
                    // Each line starts on a byte boundary.
                    reader.byteAlign();
                    break;
                }
            }
        }
    }

    public static int withAlpha(int argb, int alpha) {
        // The 4-bit alpha is scaled by 17, so 15 becomes 255 and 8 becomes 136. The low 24 colour
        // bits are kept.
        return (argb & 16777215) | alpha * 17 << 24;
    }

    public static int safeGet(int[] arr, int index) {
        // Out-of-range indices fall back to element 0; an empty array still throws.
        return index >= 0 && index < arr.length ? arr[index] : arr[0];
    }
}
