package unnamed;

/** Status of a keyset entry; unknown proto statuses have none. */
public enum StatusValue {
   ENABLED,
   DISABLED,
   DESTROYED;

   public static StatusValue of(KeyStatus status) {
      int number = status.getNumber();
      return number >= 1 && number <= 3 ? values()[number - 1] : null;
   }
}
