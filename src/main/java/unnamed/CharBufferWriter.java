/*
 * Collects strings into a growable char buffer, and release hands that buffer back to
 * CharArrayPool. buffer must be set before the first write, because write reads buffer.length.
 */
package unnamed;

import java.util.Arrays;

/** Text in a char buffer; release returns it to CharArrayPool. */
public final class CharBufferWriter {
    public final byte kind;
    public char[] buffer;
    public int size;

    public CharBufferWriter(byte kind) {
        this.kind = kind;
    }

    public void write(String text) {
        int length = text.length();
        if (size + length > buffer.length) {
            // Grows to the larger of the needed size and double the old capacity. For example,
            // size 10 plus a text of length 8 with capacity 16 needs 18, so the buffer grows to
            // 32.
            buffer = Arrays.copyOf(buffer, Math.max(size + length, buffer.length * 2));
        }
        text.getChars(0, length, buffer, size);
        size += length;
    }

    public void release() {
        CharArrayPool.INSTANCE.release(buffer);
    }

    @Override
    public String toString() {
        return new String(buffer, 0, size);
    }
}
