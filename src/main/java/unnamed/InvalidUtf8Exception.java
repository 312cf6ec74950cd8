package unnamed;

/** Malformed UTF-8 in a string field or Utf8Codec input. */
public class InvalidUtf8Exception extends ProtoParseException {
   public InvalidUtf8Exception(String message) { super(message); }
   public static InvalidUtf8Exception invalidUtf8() { return new InvalidUtf8Exception("Protocol message had invalid UTF-8."); }
}
