package unnamed;

/** UTF-8 length of the UTF-16 chars of a string. */
public final class Utf16Measure {
   /** Bytes beyond one per char from start on; an unpaired surrogate throws. */
   public static int encodedLengthFrom(String sequence, int start) {
      int length = sequence.length();
      int extra = 0;
      for (int i = start; i < length; i++) {
         char c = sequence.charAt(i);
         if (c < 0x800) {
            extra += (0x7f - c) >>> 31;
         } else {
            extra += 2;
            if (Character.isSurrogate(c)) {
               if (Character.codePointAt(sequence, i) < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                  throw new Utf8MeasureException(i, length);
               }
               i++;
            }
         }
      }
      return extra;
   }
}
