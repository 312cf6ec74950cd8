/*
 * Encodes and decodes UTF-8 between Java strings and byte arrays, and adds two unrelated static
 * helpers for views and punctuation. The variant byte picks the path: 0 uses hand-written loops
 * that validate every sequence and write straight into arrays, while any other value relies on the
 * platform UTF-8 charset and checks its result. Encoding returns the offset just past the last
 * byte written, and decoding throws InvalidUtf8Exception on malformed input. utf8Length predicts
 * the encoded size without encoding.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.omaawr.tuisku.R;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Utf8Codec{
    public final byte variant;

    public Utf8Codec(byte num){
        variant = num;
    }

    /**
     * Encodes the whole string first, so the size check compares the full byte count with
     * writeSize. It returns writeOffset plus that count; for example, "hé" is 3 bytes, so offset
     * 10 returns 13. An array too short past writeOffset still makes System.arraycopy throw.
     */
    public static int writeUtf8(String sequence, byte[] outputBuffer, int writeOffset, int writeSize) {
        byte[] bytes = sequence.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > writeSize) {
            throw new ArrayIndexOutOfBoundsException(
                    "Not enough space in output buffer to encode UTF-8 string");
        }
        System.arraycopy(bytes, 0, outputBuffer, writeOffset, bytes.length);
        return writeOffset + bytes.length;
    }

    public final String decodeUtf8(byte[] bytes, int index, int size) throws InvalidUtf8Exception{
        switch (variant) {
            case 0: {
                // OR-ing index, size and the bytes left after the range gives a negative result if
                // any of them is negative. For example, length 5, index 2 and size 4 give 5 - 6 =
                // -1, which throws.
                int offsetLimit = index + size;
                if ((index | size | (bytes.length - offsetLimit)) < 0) {
                    throw new ArrayIndexOutOfBoundsException(String.format(
                            "buffer length=%d, index=%d, size=%d", bytes.length, index, size));
                }
                // Fast path for a leading run of ASCII bytes.
                char[] resultArr = new char[size];
                // size chars always suffice because each input byte yields at most one char; a
                // 4-byte sequence gives only two.
                int asciiCount = 0;
                while (index < offsetLimit) {
                    byte ascii = bytes[index];
                    if (ascii >= 0) {
                        index++;
                        resultArr[asciiCount++] = (char) ascii;
                    } else {
                        break;
                    }
                }
                // outIx continues after the ASCII prefix, and index now points at the first
                // non-ASCII byte or at offsetLimit.
                int outIx = asciiCount;
                while (index < offsetLimit) {
                    byte byte1 = bytes[index++];
                    if (byte1 >= 0) {
                        // 1 byte, 7 bits: 0xxxxxxx
                        // The UTF-8 most significant bit is 0.
                        resultArr[outIx++] = (char) byte1;
                        // Copy any following run of ASCII bytes directly.
                        while (index < offsetLimit) {
                            byte ascii = bytes[index];
                            if (ascii >= 0) {
                                index++;
                                resultArr[outIx++] = (char) ascii;
                            } else {
                                break;
                            }
                        }
                        continue;
                    }

                    // Bytes compare as signed values, so this branch takes lead bytes 0x80 to
                    // 0xDF. The < 0xC2 check below then rejects stray continuation bytes and the
                    // overlong leads 0xC0 and 0xC1.
                    if (byte1 < (byte) 0xe0) {
                        if (index < offsetLimit) {
                            // 2 bytes, 11 bits: 110xxxxx 10xxxxxx
                            final byte byte2 = bytes[index++];
                            if ((byte1 < (byte) 0xc2) || Utf8ByteChecker.isNotTrailingByte(byte2)) {
                                throw InvalidUtf8Exception.invalidUtf8();
                            }
                            // The UTF-8 most significant bits are 110.
                            resultArr[outIx++] = (char) (((byte1 & 0x1f) << 6) | (byte2 & 0x3f));
                        } else {
                            throw InvalidUtf8Exception.invalidUtf8();
                        }
                    } else if (byte1 < (byte) 0xf0) {
                        // Two more bytes must lie inside the range; a truncated sequence throws
                        // rather than reading past offsetLimit.
                        if (index < offsetLimit - 1) {
                            // 3 bytes, 16 bits: 1110xxxx 10xxxxxx 10xxxxxx
                            final byte byte2 = bytes[index++];
                            final byte byte3 = bytes[index++];
                            // After 0xE0, a second byte below 0xA0 would be overlong, and after
                            // 0xED, one at 0xA0 or above would encode a surrogate, so both are
                            // rejected.
                            if (Utf8ByteChecker.isNotTrailingByte(byte2)
                                    || (byte1 == (byte) 0xe0 && byte2 < (byte) 0xa0)
                                    || (byte1 == (byte) 0xed && byte2 >= (byte) 0xa0)
                                    || Utf8ByteChecker.isNotTrailingByte(byte3)) {
                                throw InvalidUtf8Exception.invalidUtf8();
                            }
                            // The UTF-8 most significant bits are 1110.
                            resultArr[outIx++] =
                                    (char)
                                            (((byte1 & 0x0f) << 12) | ((byte2 & 0x3f) << 6) | (byte3 & 0x3f));
                        } else {
                            throw InvalidUtf8Exception.invalidUtf8();
                        }
                    } else {
                        // Lead bytes 0xF0 and above land here and need three continuation bytes
                        // within the range.
                        if (index < offsetLimit - 2) {
                            // 4 bytes, 21 bits: 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx
                            final byte byte2 = bytes[index++];
                            final byte byte3 = bytes[index++];
                            // The shift test below keeps code points within 0x10000 to 0x10FFFF.
                            // With lead 0xF0, byte2 0x90 sums to 0 and passes, while 0x8F sums to
                            // -1 and fails. With lead 0xF4, byte2 0x8F sums to 0x3FFFFFFF and
                            // passes, while 0x90 gives 0x40000000, which shifts to 1 and fails.
                            final byte byte4 = bytes[index++];
                            // Java expects all string data to be UTF-16 characters.
                            if (Utf8ByteChecker.isNotTrailingByte(byte2)
                                    || (((byte2 + 0x70) + (byte1 << 28)) >> 30) != 0
                                    || Utf8ByteChecker.isNotTrailingByte(byte3)
                                    || Utf8ByteChecker.isNotTrailingByte(byte4)) {
                                throw InvalidUtf8Exception.invalidUtf8();
                            }
                            // The UTF-8 most significant bits are 11110.
                            int codepoint =
                                    ((byte1 & 0x07) << 18)
                                            | ((byte2 & 0x3f) << 12)
                                            | ((byte3 & 0x3f) << 6)
                                            | (byte4 & 0x3f);
                            // The pair is formed without subtracting 0x10000 first, because 0xD7C0
                            // is 0xD800 minus 0x40. For example, code point 0x1F600 gives 0x7D +
                            // 0xD7C0 = 0xD83D and 0x200 + 0xDC00 = 0xDE00.
                            resultArr[outIx++] = (char) ((codepoint >>> 10) + 0xd7c0);
                            resultArr[outIx++] = (char) ((codepoint & 0x03ff) + 0xdc00);
                        } else {
                            throw InvalidUtf8Exception.invalidUtf8();
                        }
                    }
                }
                return new String(resultArr, 0, outIx);
            }
            default:{
                // The platform decoder replaces bad input with U+FFFD instead of failing, so a
                // result holding that char is re-encoded and compared with the input bytes. A
                // genuine EF BF BD sequence matches and passes, while replaced bytes do not match
                // and throw.
                String result = new String(bytes, index, size, StandardCharsets.UTF_8);
                if (result.indexOf(UNICODE_REPLACEMENT_CHAR) >= 0) {
                    byte[] originalBytes = Arrays.copyOfRange(bytes, index, size + index);
                    byte[] resultBytes = result.getBytes(StandardCharsets.UTF_8);
                    if (!Arrays.equals(resultBytes, originalBytes)) {
                        throw InvalidUtf8Exception.invalidUtf8();
                    }
                }
                return result;
            }
        }
    }


    public final int encodeUtf8(String value, byte[] outputBuffer, int writeOffset, int writeSize){
        switch (variant) {
            case 0:{
                int writeCurrentIndex = 0;
                final int length = value.length();
                // i stays at writeOffset through the first loop, which indexes by i +
                // writeCurrentIndex; limit is the first position that must not be written.
                int i = writeOffset;
                final int limit = writeOffset + writeSize;

                // Copy the leading ASCII characters while they fit.
                for (writeCurrentIndex = 0; writeCurrentIndex < length; writeCurrentIndex++) {
                    char c = value.charAt(writeCurrentIndex);
                    // Stops at the first non-ASCII char, or when the buffer range is full, and
                    // leaves the rest to the general loop.
                    if (writeCurrentIndex + i >= limit || c >= 0x80) {
                        break;
                    }
                    outputBuffer[i + writeCurrentIndex] = (byte) c;
                }
                if (writeCurrentIndex == length) {
                    i = writeOffset + length;
                } else {
                    i += writeCurrentIndex;

                    for (; writeCurrentIndex < length; writeCurrentIndex++) {
                        char c = value.charAt(writeCurrentIndex);
                        // Each branch checks that its byte count fits, so a char whose bytes do
                        // not fit ends in the final else.
                        if (c < 0x80 && i < limit) {
                            outputBuffer[i++] = (byte) c;
                        } else if (c < 0x800 && i <= limit - 2) { // 11 bits, two UTF-8 bytes
                            // 0xF << 6 is 0x3C0, whose low byte 0xC0 is the two-byte lead; for
                            // example, 'é' (0xE9) becomes 0xC3 0xA9.
                            outputBuffer[i++] = (byte) ((0xF << 6) | (c >>> 6));
                            outputBuffer[i++] = (byte) (0x80 | (0x3F & c));
                        } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c)
                                && i <= limit - 3) {
                            // Maximum single-char code point is 0xFFFF, 16 bits, three UTF-8 bytes
                            outputBuffer[i++] = (byte) ((0xF << 5) | (c >>> 12));
                            outputBuffer[i++] = (byte) (0x80 | (0x3F & (c >>> 6)));
                            outputBuffer[i++] = (byte) (0x80 | (0x3F & c));
                        } else if (i <= limit - 4) {
                            // Minimum code point represented by a surrogate pair is 0x10000, 17 bits,
                            // four UTF-8 bytes
                            final char low;
                            // A high surrogate must be followed by its low half. A lone surrogate,
                            // a reversed pair or a surrogate at the end abandons the partial
                            // output and re-encodes the whole string from writeOffset with
                            // writeUtf8.
                            if (writeCurrentIndex + 1 == value.length()
                                    || !Character.isSurrogatePair(c, (low = value.charAt(++writeCurrentIndex)))) {
                                return writeUtf8(value, outputBuffer, writeOffset, writeSize);
                            }
                            int codePoint = Character.toCodePoint(c, low);
                            // 0xF << 4 is the four-byte lead 0xF0, just as 0xF << 5 gives 0xE0 in
                            // its low byte for the three-byte branch.
                            outputBuffer[i++] = (byte) ((0xF << 4) | (codePoint >>> 18));
                            outputBuffer[i++] = (byte) (0x80 | (0x3F & (codePoint >>> 12)));
                            outputBuffer[i++] = (byte) (0x80 | (0x3F & (codePoint >>> 6)));
                            outputBuffer[i++] = (byte) (0x80 | (0x3F & codePoint));
                        } else {
                            // An unpaired surrogate falls back to the platform encoder instead of
                            // reporting a full buffer.
                            if ((Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE)
                                    && (writeCurrentIndex + 1 == value.length()
                                    || !Character.isSurrogatePair(c, value.charAt(writeCurrentIndex + 1)))) {
                                return writeUtf8(value, outputBuffer, writeOffset, writeSize);
                            }
                            // A non-surrogate char or a valid pair without enough room throws, and
                            // the bytes already written stay in the buffer.
                            throw new ArrayIndexOutOfBoundsException(
                                    "Not enough space in output buffer to encode UTF-8 string");
                        }
                    }
                }
                return i;
            }
            default:
                return writeUtf8(value, outputBuffer, writeOffset, writeSize);
        }
    }

    public int utf8Length(String str) {
        int index = 0;
        int length = str.length();

        // The leading ASCII run is skipped, since each of those chars takes exactly one byte.
        while (index < length && str.charAt(index) < 0x80) {
            index++;
        }

        // The count starts at one byte per UTF-16 unit, and only the extra bytes are added after
        // that.
        int utf8Length = length;

        while (index < length) {
            char c = str.charAt(index);
            if (c < 0x800) {
                // (0x7f - c) >>> 31 is 1 exactly when c > 0x7f. For example, 0xE9 adds one byte
                // for its two-byte form, and ASCII adds none.
                utf8Length += ((0x7f - c) >>> 31); // branch free!
                index++;
            } else {
                try {
                    // From the first char at or above 0x800, Utf16Measure measures the rest of the
                    // string and the loop ends. If it throws Utf8MeasureException, the length
                    // comes from platform encoding instead.
                    utf8Length += Utf16Measure.encodedLengthFrom(str, index);
                } catch (Utf8MeasureException e) {
                    return str.getBytes(StandardCharsets.UTF_8).length;
                }
                break;
            }
        }

        // The total drops below the char count only if int addition wrapped, and the message adds
        // 2^32 to show the true size.
        if (utf8Length < length) {
            // Check to make sure no overflow occurred
            throw new IllegalArgumentException(
                    "UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
        }
        return utf8Length;
    }

   private static final int UNICODE_REPLACEMENT_CHAR = 0xFFFD;

   /**
    * Returns the view's real parent, otherwise a ViewParent stored under the
    * view_tree_disjoint_parent tag, otherwise null.
    */
   public static final ViewParent getViewTreeParent(View view) {
      ViewParent viewParent = view.getParent();
      if (viewParent != null) {
         return viewParent;
      } else {
         Object tag = view.getTag(R.id.view_tree_disjoint_parent);
         if (tag instanceof ViewParent) {
            return (ViewParent) tag;
         }
         return null;
      }
   }
    
    /**
     * True only for the seven Unicode punctuation categories, so math or currency symbols return
     * false.
     */
    public static boolean isPunctuation(int cp) {
      switch (Character.getType(cp)) {
          case Character.CONNECTOR_PUNCTUATION:
          case Character.DASH_PUNCTUATION:
          case Character.END_PUNCTUATION:
          case Character.FINAL_QUOTE_PUNCTUATION:
          case Character.INITIAL_QUOTE_PUNCTUATION:
          case Character.OTHER_PUNCTUATION:
          case Character.START_PUNCTUATION: return true;
          default: return false;
      }
  }
}
