/*
 * Shared UTF-8 charset, empty byte array and small helpers; the static initializer assigns both
 * constants before it uses the array for a ByteReader check.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class BytesUtil {

   public static final Charset UTF8;
   public static final byte[] EMPTY_BYTES;

   static {
      Charset.forName("US-ASCII");
      UTF8 = Charset.forName("UTF-8");
      Charset.forName("ISO-8859-1");
      EMPTY_BYTES = new byte[0];
      ByteBuffer.wrap(EMPTY_BYTES);
      // A reader over the empty array, checked once at class load
      ByteReader reader = new ByteReader();
      reader.sizeLimit = Integer.MAX_VALUE;
      reader.buffer = EMPTY_BYTES;
      // Both margins are 0 and the array is empty, so end is 0 and the reader starts already at
      // its limit.
      int end = 0 + EMPTY_BYTES.length + 0;
      reader.limit = end;
      reader.position = end;
      reader.startPosition = 0;

      // The checked InvalidDataException is rethrown unchecked, so a failure here aborts class
      // initialization.
      try {
         reader.pushLimit(0);
      } catch (InvalidDataException e) {
         throw new IllegalArgumentException(e);
      }
   }

   public static void requireNonNull(Object value, String message) {
      if (value == null) {
         throw new NullPointerException(message);
      }
   }

   /**
    * Folds the high 32 bits into the low 32 before truncating: 0x100000001 gives 0x100000000,
    * which casts to 0.
    */
   public static int hashLong(long value) {
      return (int)(value ^ value >>> 32);
   }
}
