package unnamed;

/** What the wire parser gives for a bytes field. */
public class ArrayByteSequence extends ByteSequence {
   ArrayByteSequence(byte[] bytes) { super(bytes); }
}
