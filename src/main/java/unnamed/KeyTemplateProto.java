/*
 * Holds a key template: the type URL, the serialized key format bytes and the output prefix, which
 * is kept as its wire number. Only KeyTemplateBuilder can change these fields from outside the
 * package, because the setters are package-private. The getters read them, and getOutputPrefixType
 * decodes the stored number.
 */
package unnamed;

/** KeyTemplate: type URL, key format, output prefix. */
public final class KeyTemplateProto extends ProtoMessage {
   public static final int TYPE_URL_FIELD_NUMBER = 1;
   public static final int VALUE_FIELD_NUMBER = 2;
   public static final int OUTPUT_PREFIX_TYPE_FIELD_NUMBER = 3;
   /**
    * An unset template has an empty URL, empty bytes and prefix number 0.
    */
   private String typeUrl_ = "";
   private ByteData value_ = ByteData.EMPTY;
   private int outputPrefixType_;

   public static KeyTemplateBuilder newBuilder() { return new KeyTemplateBuilder(new KeyTemplateProto()); }

   @Override
   public Object dynamicMethod(int method) {
      // The schema names the fields in field-number order: 1, 2, 3.
      return method == MethodKinds.BUILD_SCHEMA
            ? new MessageSchema(this, "", new Object[] {"typeUrl_", "value_", "outputPrefixType_"}) : super.dynamicMethod(method);
   }

   public String getTypeUrl() { return typeUrl_; }
   public ByteData getValue() { return value_; }
   public OutputPrefixType getOutputPrefixType() { return OutputPrefixType.forNumber(outputPrefixType_); }
   void setTypeUrl(String typeUrl) { typeUrl_ = typeUrl; }
   void setValue(ByteData value) { value_ = value; }
   void setOutputPrefixType(OutputPrefixType type) { outputPrefixType_ = type.getNumber(); }
}
