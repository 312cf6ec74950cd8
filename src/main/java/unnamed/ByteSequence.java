/*
 * Adds a copying factory for byte ranges.
 */
package unnamed;

import java.util.Arrays;

/** Bytes of a serialized message or key. */
public class ByteSequence extends ByteData {
   public static final ArrayByteSequence EMPTY_BYTES = new ArrayByteSequence(new byte[0]);

   ByteSequence(byte[] bytes) { super(bytes); }

   public static ArrayByteSequence copyFrom(byte[] bytes, int offset, int size) {
      // An offset of 2 with size 3 copies indexes 2 to 4. A range past the end is padded with
      // zeros.
      return new ArrayByteSequence(Arrays.copyOfRange(bytes, offset, offset + size));
   }
}
