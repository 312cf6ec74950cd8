package unnamed;

/** Reads a message of the prototype's class from its wire bytes. */
public abstract class MessageParser {
   public abstract ProtoMessage parseFrom(ProtoMessage prototype, byte[] data) throws ProtoParseException;
}
