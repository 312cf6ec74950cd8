package unnamed;

/** A type URL's bytes, or a key's output prefix. */
public final class ImmutableBytes extends ByteData {
   public static final ImmutableBytes EMPTY = new ImmutableBytes(new byte[0]);

   ImmutableBytes(byte[] bytes) { super(bytes); }
}
