/*
 * Gives typed setters over a KeyTemplateProto held by ProtoBuilder. Each setter calls copyOnWrite
 * before it touches instance, then returns this so the calls can chain.
 */
package unnamed;

/** Builder of KeyTemplateProto. */
public final class KeyTemplateBuilder extends ProtoBuilder {
   public KeyTemplateBuilder(KeyTemplateProto prototype) { super(prototype); }

   public KeyTemplateBuilder setTypeUrl(String typeUrl) {
      // This call is needed because the KeyTemplateProto setters are package-private and write the
      // instance in place.
      copyOnWrite();
      ((KeyTemplateProto) instance).setTypeUrl(typeUrl);
      return this;
   }

   public KeyTemplateBuilder setValue(ByteData value) {
      copyOnWrite();
      ((KeyTemplateProto) instance).setValue(value);
      return this;
   }

   public KeyTemplateBuilder setOutputPrefixType(OutputPrefixType type) {
      copyOnWrite();
      ((KeyTemplateProto) instance).setOutputPrefixType(type);
      return this;
   }
}
