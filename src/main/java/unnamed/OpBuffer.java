/*
 * Appends opcodes and big-endian ints and floats to a growable byte array, where size counts the
 * bytes written so far and each write makes room first.
 */
package unnamed;

import java.util.Arrays;

/** The layout op stream: a one-byte opcode, then big-endian ints and floats. */
public final class OpBuffer {
    public byte[] buffer = new byte[256];
    public int size;

    public void writeOpcode(int opcode) {
        ensure(1);
        buffer[size++] = (byte) opcode;
    }

    public void writeInt(int value) {
        ensure(4);
        buffer[size++] = (byte) (value >>> 24);
        buffer[size++] = (byte) (value >>> 16);
        buffer[size++] = (byte) (value >>> 8);
        buffer[size++] = (byte) value;
    }

    public void writeFloat(float value) {
        // Floats are written as their raw IEEE bits, so NaN payloads are kept exactly.
        writeInt(Float.floatToRawIntBits(value));
    }

    private void ensure(int extra) {
        if (size + extra > buffer.length) {
            // The array grows to the needed length or to double its length, whichever is larger,
            // so 255 used of 256 grows to 512 for a four-byte int.
            buffer = Arrays.copyOf(buffer, Math.max(size + extra, buffer.length * 2));
        }
    }
}
