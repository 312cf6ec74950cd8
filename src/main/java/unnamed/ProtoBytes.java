package unnamed;

import java.util.Arrays;

/** Bytes of key material written into a key proto. */
public class ProtoBytes extends ByteData {
   ProtoBytes(byte[] bytes) { super(bytes); }

   public static LiteralProtoBytes copyFrom(byte[] bytes, int offset, int size) {
      return new LiteralProtoBytes(Arrays.copyOfRange(bytes, offset, offset + size));
   }
}
