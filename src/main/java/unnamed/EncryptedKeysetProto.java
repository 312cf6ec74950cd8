/*
 * Protobuf-style message holding a keyset's encrypted bytes as field 2 and its clear info as field
 * 3. parseFrom reads the whole stream into memory and parses it into a new instance. Asked to
 * build its schema, dynamicMethod names the two backing fields in field order, and it hands every
 * other request to the base class.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** EncryptedKeyset: encrypted keyset, and its info in the clear. */
public final class EncryptedKeysetProto extends ProtoMessage {
   public static final int ENCRYPTED_KEYSET_FIELD_NUMBER = 2;
   public static final int KEYSET_INFO_FIELD_NUMBER = 3;
   /**
    * Starts as the empty byte data, not null.
    */
   private ByteData encryptedKeyset_ = ByteData.EMPTY;
   private KeysetInfoProto keysetInfo_;

   public static ProtoBuilder newBuilder() { return new ProtoBuilder(new EncryptedKeysetProto()); }

   public static EncryptedKeysetProto parseFrom(InputStream input, ExtensionLookup extensions) throws IOException {
      return (EncryptedKeysetProto) parseMessage(new EncryptedKeysetProto(), input.readAllBytes(), extensions);
   }

   @Override
   public Object dynamicMethod(int method) {
      return method == MethodKinds.BUILD_SCHEMA
            ? new MessageSchema(this, "", new Object[] {"encryptedKeyset_", "keysetInfo_"}) : super.dynamicMethod(method);
   }

   public ByteData getEncryptedKeyset() { return encryptedKeyset_; }
   public void setEncryptedKeyset(ByteData encrypted) { encryptedKeyset_ = encrypted; }
   public void setKeysetInfo(KeysetInfoProto info) { keysetInfo_ = info; }
}
