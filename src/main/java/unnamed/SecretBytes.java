package unnamed;

/** Key material; only copies go in and out. */
public final class SecretBytes extends ByteData {
   private SecretBytes(byte[] bytes) { super(bytes); }
   public static SecretBytes copyFrom(byte[] bytes) { return new SecretBytes(bytes.clone()); }
}
