package unnamed;

/** Truncated input, a malformed varint or a bad wire type. */
public class ProtoParseException extends InvalidProtoException {
   public ProtoParseException(String message) { super(message); }
}
