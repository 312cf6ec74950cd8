/*
 * Asks the prototype for a new empty instance, then fills it through the prototype's schema from
 * the whole byte array.
 */
package unnamed;

/** Parses through the message class's schema. */
public final class DefaultMessageParser extends MessageParser {
   public static final DefaultMessageParser SHARED = new DefaultMessageParser();

   @Override
   public ProtoMessage parseFrom(ProtoMessage prototype, byte[] data) throws ProtoParseException {
      ProtoMessage message = (ProtoMessage) prototype.dynamicMethod(MethodKinds.NEW_INSTANCE);
      // Reads all of data, from offset 0 to its length.
      prototype.schema().read(message, data, 0, data.length);
      return message;
   }
}
