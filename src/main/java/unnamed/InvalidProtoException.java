package unnamed;

/** A message of the key protos failed to parse. */
public class InvalidProtoException extends InvalidMessageException {
   public InvalidProtoException(String message) { super(message); }
}
