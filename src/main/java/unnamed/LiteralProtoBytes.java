package unnamed;

/** ProtoBytes copied from an array. */
public final class LiteralProtoBytes extends ProtoBytes {
   LiteralProtoBytes(byte[] bytes) { super(bytes); }
}
