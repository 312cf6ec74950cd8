package unnamed;

/** Status of a key in a keyset proto. Wire number: the ordinal. */
public enum KeyStatus {
   UNKNOWN_STATUS,
   ENABLED,
   DISABLED,
   DESTROYED,
   UNRECOGNIZED;

   public int getNumber() { return this == UNRECOGNIZED ? -1 : ordinal(); }

   public static KeyStatus forNumber(int number) {
      return number >= 0 && number < UNRECOGNIZED.ordinal() ? values()[number] : UNRECOGNIZED;
   }
}
