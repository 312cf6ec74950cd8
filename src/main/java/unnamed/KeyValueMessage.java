/*
 * Protocol buffer style message holding an int version (field 1) and a byte payload (field 2). One
 * default instance, registered in the static block, is the source for builders, the parser and the
 * schema. The runtime requests these by kind through dynamicMethod. The parser is created lazily
 * and then shared by all callers.
 */
package unnamed;

public final class KeyValueMessage extends ProtoMessage {
   public static final int KEY_VALUE_FIELD_NUMBER = 2;
   private static final KeyValueMessage DEFAULT_INSTANCE = new KeyValueMessage();
   /**
    * Volatile, so the double-checked creation in dynamicMethod publishes a fully built parser to
    * other threads.
    */
   private static volatile MessageParser PARSER;
   public static final int VERSION_FIELD_NUMBER = 1;
   /**
    * Starts as the empty byte data rather than null, so getKeyValue on a fresh message returns
    * EMPTY.
    */
   private ByteData keyValue_ = ByteData.EMPTY;
   private int version_;

   static {
      ProtoMessage.registerDefaultInstance(KeyValueMessage.class, DEFAULT_INSTANCE);
   }

   public static KeyValueBuilder newBuilder() {
      return (KeyValueBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static MessageParser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public static KeyValueMessage parseFrom(ByteData data, ExtensionLookup extensionRegistry) throws InvalidMessageException {
      return (KeyValueMessage)ProtoMessage.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch(MethodKinds.indexOf(method)) {
         case 0:
            return (byte)1;
         case MethodKinds.BUILD_SCHEMA:
            // Names are listed in field-number order, matching version as field 1 and keyValue as
            // field 2.
            Object[] fields = {"version_", "keyValue_"};
            return new MessageSchema(DEFAULT_INSTANCE, "", fields);
         case MethodKinds.NEW_INSTANCE:
            return new KeyValueMessage();
         case MethodKinds.NEW_BUILDER:
            return new KeyValueBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case MethodKinds.GET_PARSER:
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized(KeyValueMessage.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultMessageParser();
                     PARSER = parser;
                  }
               }
            }

            return parser;
         default:
            throw null;
      }
   }

   public final ByteData getKeyValue() {
      return this.keyValue_;
   }

   public final int getVersion() {
      return this.version_;
   }

   public final void setKeyValue(LiteralByteData value) {
      this.keyValue_ = value;
   }
}
