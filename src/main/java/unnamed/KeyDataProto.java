/*
 * Holds the three KeyData fields behind plain getters and setters, and exposes them to the message
 * runtime through the schema built in dynamicMethod. The material type is stored as its wire
 * number and turned back into an enum on each read.
 */
package unnamed;

/** KeyData: type URL, serialized key, material type. */
public final class KeyDataProto extends ProtoMessage {
   public static final int TYPE_URL_FIELD_NUMBER = 1;
   public static final int VALUE_FIELD_NUMBER = 2;
   public static final int KEY_MATERIAL_TYPE_FIELD_NUMBER = 3;
   private String typeUrl_ = "";
   private ByteSequence value_ = ByteSequence.EMPTY_BYTES;
   private int keyMaterialType_;

   public static ProtoBuilder newBuilder() { return new ProtoBuilder(new KeyDataProto()); }

   @Override
   public Object dynamicMethod(int method) {
      // The field-name array lists the fields in field-number order: typeUrl_ is 1, value_ is 2
      // and keyMaterialType_ is 3.
      return method == MethodKinds.BUILD_SCHEMA
            ? new MessageSchema(this, "", new Object[] {"typeUrl_", "value_", "keyMaterialType_"}) : super.dynamicMethod(method);
   }

   public String getTypeUrl() { return typeUrl_; }
   public ByteSequence getValue() { return value_; }
   /**
    * A stored number outside the known range, such as 9, reads back as UNRECOGNIZED instead of
    * failing.
    */
   public KeyMaterialType getKeyMaterialType() { return KeyMaterialType.forNumber(keyMaterialType_); }
   public void setTypeUrl(String typeUrl) { typeUrl_ = typeUrl; }
   public void setValue(ByteSequence value) { value_ = value; }
   public void setKeyMaterialType(KeyMaterialType type) { keyMaterialType_ = type.getNumber(); }
}
