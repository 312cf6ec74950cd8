package unnamed;

/** What a key's ciphertexts start with. Wire number: the ordinal. */
public enum OutputPrefixType {
   UNKNOWN_PREFIX,
   TINK,
   LEGACY,
   RAW,
   CRUNCHY,
   UNRECOGNIZED;

   public int getNumber() { return this == UNRECOGNIZED ? -1 : ordinal(); }

   public static OutputPrefixType forNumber(int number) {
      return number >= 0 && number < UNRECOGNIZED.ordinal() ? values()[number] : UNRECOGNIZED;
   }
}
