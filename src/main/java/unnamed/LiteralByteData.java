package unnamed;

/** Bytes copied from an array, for KeyValueMessage's key value. */
public final class LiteralByteData extends ArrayByteSequence {
   public LiteralByteData(byte[] bytes) { super(bytes.clone()); }
}
