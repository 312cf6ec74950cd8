/*
 * Protobuf message holding an XChaCha20-Poly1305 key: version at tag 1 and key bytes at tag 3.
 */
package unnamed;

/** XChaCha20Poly1305Key: version, key. */
public final class XChaCha20Poly1305KeyProto extends ProtoMessage {
   public static final int VERSION_FIELD_NUMBER = 1;
   /**
    * Tag 3, with no tag 2 in this message.
    */
   public static final int KEY_VALUE_FIELD_NUMBER = 3;
   private int version_;
   /**
    * Key bytes read as empty, never null, until set.
    */
   private ByteData keyValue_ = ByteData.EMPTY;

   public static ProtoBuilder newBuilder() { return new ProtoBuilder(new XChaCha20Poly1305KeyProto()); }

   public static XChaCha20Poly1305KeyProto parseFrom(ByteData data, ExtensionLookup extensions) throws ProtoParseException {
      // Each call parses into a new instance.
      return (XChaCha20Poly1305KeyProto) parseMessage(new XChaCha20Poly1305KeyProto(), data, extensions);
   }

   @Override
   public Object dynamicMethod(int method) {
      // The schema names the two fields in tag order; other method kinds go to ProtoMessage.
      return method == MethodKinds.BUILD_SCHEMA ? new MessageSchema(this, "", new Object[] {"version_", "keyValue_"}) : super.dynamicMethod(method);
   }

   public int getVersion() { return version_; }
   public ByteData getKeyValue() { return keyValue_; }
   public void setKeyValue(ByteData keyValue) { keyValue_ = keyValue; }
}
