package unnamed;

/** A message that encodes itself to protobuf wire bytes. */
public interface MessageBase {
   byte[] toByteArray();
}
