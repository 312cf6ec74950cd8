/*
 * Bytes that compare and hash by their content.
 */
package unnamed;

import java.util.Arrays;

/** Immutable bytes, equal when the bytes are. */
public class ByteData {
   public static final ByteData EMPTY = new ByteData(new byte[0]);
   final byte[] bytes;

   /**
    * The array is not copied, so callers inside the package must not change it afterwards.
    */
   ByteData(byte[] bytes) { this.bytes = bytes; }
   public final int size() { return bytes.length; }
   /**
    * Returns a copy, so callers cannot change the held bytes.
    */
   public final byte[] toByteArray() { return bytes.clone(); }

   @Override
   public boolean equals(Object other) { return other instanceof ByteData && Arrays.equals(bytes, ((ByteData) other).bytes); }

   @Override
   public int hashCode() { return Arrays.hashCode(bytes); }
}
