package unnamed;

/** Keeps released char buffers for reuse, up to a total number of chars. */
public final class CharArrayPool {
    public static final CharArrayPool INSTANCE = new CharArrayPool();
    public static final int MAX_CHARS_TOTAL = 2 * 1024 * 1024;

    public final ArrayStack arrays = new ArrayStack();
    public int charsTotal;

    public void release(char[] array) {
        synchronized (this) {
            if (charsTotal + array.length < MAX_CHARS_TOTAL) {
                charsTotal += array.length;
                arrays.addLast(array);
            }
        }
    }
}
