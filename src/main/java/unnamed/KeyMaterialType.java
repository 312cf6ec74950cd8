package unnamed;

/** Kind of material a key proto holds. Wire number: the ordinal. */
public enum KeyMaterialType {
   UNKNOWN_KEYMATERIAL,
   SYMMETRIC,
   ASYMMETRIC_PRIVATE,
   ASYMMETRIC_PUBLIC,
   REMOTE,
   UNRECOGNIZED;

   public int getNumber() { return this == UNRECOGNIZED ? -1 : ordinal(); }

   public static KeyMaterialType forNumber(int number) {
      return number >= 0 && number < UNRECOGNIZED.ordinal() ? values()[number] : UNRECOGNIZED;
   }
}
