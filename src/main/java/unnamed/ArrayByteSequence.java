package unnamed;

/** ByteSequence over its own array; what the wire parser gives for every bytes field. */
public class ArrayByteSequence extends ByteSequence {
   ArrayByteSequence(byte[] bytes) { super(bytes); }
}
