package unnamed;

/** Tests on single bytes of UTF-8 input. */
public final class Utf8ByteChecker {
   /** True unless the byte is a continuation byte 10xxxxxx (0x80 to 0xBF). */
   public static boolean isNotTrailingByte(byte b) { return b > (byte) 0xBF; }
}
