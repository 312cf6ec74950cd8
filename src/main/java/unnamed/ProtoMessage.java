/*
 * Base for messages whose per-class work is chosen by dynamicMethod kind codes. New instances come
 * from a registered default or from a no-argument constructor, builders wrap this message, and
 * parsing uses one shared parser. Encoding and printing go through a per-class schema that is
 * built on first use. Two concurrent static maps, keyed by class, hold the defaults and the
 * schemas.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Base of the protobuf messages; work goes through their schema. */
public abstract class ProtoMessage implements MessageBase {
   /**
    * Filled only by registerDefaultInstance; a class with no entry falls back to its no-argument
    * constructor in newMessage.
    */
   private static final Map<Class, ProtoMessage> DEFAULTS = new ConcurrentHashMap<>();
   private static final Map<Class, MessageSchema> SCHEMAS = new ConcurrentHashMap<>();

   public static void registerDefaultInstance(Class type, ProtoMessage instance) { DEFAULTS.put(type, instance); }

   /** A new empty message of the class, from its registered default instance if it has one. */
   static ProtoMessage newMessage(Class type) {
      try {
         // A registered default is asked through its own dynamicMethod, so a subclass override
         // decides what is made. Otherwise the constructor is called reflectively, and a missing
         // or failing constructor ends as IllegalStateException.
         return DEFAULTS.containsKey(type) ? (ProtoMessage) DEFAULTS.get(type).dynamicMethod(MethodKinds.NEW_INSTANCE)
               : (ProtoMessage) type.getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }

   public Object dynamicMethod(int method) {
      // BUILD_SCHEMA has no case here and throws UnsupportedOperationException, so schema() works
      // only for a subclass that handles that kind.
      switch (MethodKinds.indexOf(method)) {
         case MethodKinds.NEW_INSTANCE:
            return newMessage(getClass());
         case MethodKinds.NEW_BUILDER:
            return new ProtoBuilder(this);
         case MethodKinds.GET_PARSER:
            return DefaultMessageParser.SHARED;
         default:
            throw new UnsupportedOperationException("dynamicMethod " + method);
      }
   }

   final MessageSchema schema() {
      // computeIfAbsent builds the schema once per concrete class, and every later message of that
      // class reuses it.
      return SCHEMAS.computeIfAbsent(getClass(), type -> (MessageSchema) dynamicMethod(MethodKinds.BUILD_SCHEMA));
   }

   public final ProtoBuilder createBuilder() { return (ProtoBuilder) dynamicMethod(MethodKinds.NEW_BUILDER); }
   public final MessageParser getParserForType() { return (MessageParser) dynamicMethod(MethodKinds.GET_PARSER); }

   public static ProtoMessage parseMessage(ProtoMessage prototype, ByteData data, ExtensionLookup extensions) throws ProtoParseException {
      return parseMessage(prototype, data.bytes, extensions);
   }

   public static ProtoMessage parseMessage(ProtoMessage prototype, byte[] data, ExtensionLookup extensions) throws ProtoParseException {
      // The extensions argument is not passed on; the prototype's parser gets only the prototype
      // and the bytes.
      return prototype.getParserForType().parseFrom(prototype, data);
   }

   @Override
   public byte[] toByteArray() { return schema().write(this); }
   public final ByteSequence toByteString() { return new ArrayByteSequence(toByteArray()); }

   @Override
   public String toString() {
      StringBuilder text = new StringBuilder();
      schema().print(this, text);
      // trim removes leading and trailing whitespace that the schema printer wrote.
      return text.toString().trim();
   }
}
