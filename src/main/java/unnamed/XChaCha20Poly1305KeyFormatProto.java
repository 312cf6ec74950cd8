/*
 * Protobuf key-format message for XChaCha20-Poly1305 with a single field, version, and one shared
 * default instance.
 */
package unnamed;

/** XChaCha20Poly1305KeyFormat: only a version. */
public final class XChaCha20Poly1305KeyFormatProto extends ProtoMessage {
   public static final int VERSION_FIELD_NUMBER = 1;
   /**
    * The same instance that getDefaultInstance returns.
    */
   private static final XChaCha20Poly1305KeyFormatProto DEFAULT_INSTANCE = new XChaCha20Poly1305KeyFormatProto();
   private int version_;

   public static XChaCha20Poly1305KeyFormatProto getDefaultInstance() { return DEFAULT_INSTANCE; }

   public static XChaCha20Poly1305KeyFormatProto parseFrom(ByteData data, ExtensionLookup extensions) throws ProtoParseException {
      // Hands parseMessage the shared default instance, where the other messages here hand it a
      // new one.
      return (XChaCha20Poly1305KeyFormatProto) parseMessage(DEFAULT_INSTANCE, data, extensions);
   }

   @Override
   public Object dynamicMethod(int method) {
      return method == MethodKinds.BUILD_SCHEMA ? new MessageSchema(this, "", new Object[] {"version_"}) : super.dynamicMethod(method);
   }

   /**
    * Reads 0 unless a parsed value set it.
    */
   public int getVersion() { return version_; }
}
