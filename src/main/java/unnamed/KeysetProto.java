/*
 * Holds a keyset: the primary key id and the ordered list of keys. parseFrom fills a fresh
 * instance through parseMessage and casts the result, while newBuilder wraps a fresh instance in a
 * ProtoBuilder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Keyset: the primary key's id and the keys. */
public final class KeysetProto extends ProtoMessage {
   public static final int PRIMARY_KEY_ID_FIELD_NUMBER = 1;
   public static final int KEY_FIELD_NUMBER = 2;
   private int primaryKeyId_;
   /**
    * The list starts empty and addKey appends to it, which keeps keys in the order they were
    * added.
    */
   private List<KeyProto> key_ = new ArrayList<>();

   public static ProtoBuilder newBuilder() { return new ProtoBuilder(new KeysetProto()); }

   public static KeysetProto parseFrom(byte[] data, ExtensionLookup extensions) throws ProtoParseException {
      // The cast holds because parseMessage is handed a KeysetProto to fill.
      return (KeysetProto) parseMessage(new KeysetProto(), data, extensions);
   }

   @Override
   public Object dynamicMethod(int method) {
      return method == MethodKinds.BUILD_SCHEMA
            ? new MessageSchema(this, "", new Object[] {"primaryKeyId_", "key_", KeyProto.class}) : super.dynamicMethod(method);
   }

   public int getPrimaryKeyId() { return primaryKeyId_; }
   public int getKeyCount() { return key_.size(); }
   /**
    * The live list is returned, so changes made through it change this keyset.
    */
   public List<KeyProto> getKeyList() { return key_; }
   public void addKey(KeyProto key) { key_.add(key); }
   public void setPrimaryKeyId(int id) { primaryKeyId_ = id; }
}
