/*
 * Gives chainable setters over a KeyValueMessage, and each one calls copyOnWrite first.
 */
package unnamed;

/** Builder of KeyValueMessage. */
public final class KeyValueBuilder extends ProtoBuilder {
   public KeyValueBuilder(KeyValueMessage prototype) { super(prototype); }

   public KeyValueBuilder setVersion(int version) {
      copyOnWrite();
      // The version is written through the message's schema by field number, not through a typed
      // setter.
      instance.schema().set(instance, KeyValueMessage.VERSION_FIELD_NUMBER, version);
      return this;
   }

   public KeyValueBuilder setKeyValue(LiteralByteData value) {
      copyOnWrite();
      ((KeyValueMessage) instance).setKeyValue(value);
      return this;
   }
}
