package unnamed;

/** Builder of KeyValueMessage; the version goes in through the message's schema. */
public final class KeyValueBuilder extends ProtoBuilder {
   public KeyValueBuilder(KeyValueMessage prototype) { super(prototype); }

   public KeyValueBuilder setVersion(int version) {
      setField(KeyValueMessage.VERSION_FIELD_NUMBER, version);
      return this;
   }

   public KeyValueBuilder setKeyValue(LiteralByteData value) {
      copyOnWrite();
      ((KeyValueMessage) instance).setKeyValue(value);
      return this;
   }
}
