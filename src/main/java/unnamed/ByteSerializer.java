/*
 * Serializes Kotlin Byte values through one shared instance whose primitive descriptor is built
 * once in the static initializer. Encoding narrows any Number to a byte, and decoding reads one
 * byte back.
 */
package unnamed;

public final class ByteSerializer implements TypeSerializer {
   public static final ByteSerializer INSTANCE = new ByteSerializer();
   public static final PrimitiveTypeDescriptor DESCRIPTOR;

   @Override
   public final TypeDescriptor getDescriptor() {
      return DESCRIPTOR;
   }

   @Override
   public final void serialize(ValueEncoder encoder, Object value) {
      encoder.encodeByte(((Number)value).byteValue());
   }

   @Override
   public final Object deserialize(ValueDecoder decoder) {
      return decoder.decodeByte();
   }

   static {
      DESCRIPTOR = new PrimitiveTypeDescriptor("kotlin.Byte", PrimitiveTypeKind.BYTE);
   }
}
