package unnamed;

import java.security.GeneralSecurityException;

/** A keyset entry: key, status, id, primary and parse failure flags. */
public final class KeysetEntry {
   public interface Validator {
      void check(KeysetEntry entry) throws GeneralSecurityException;
   }

   /** An entry must have a known status to be written. */
   public static final Validator DEFAULT_VALIDATOR = entry -> {
      if (entry.status == null) {
         throw new GeneralSecurityException("Unknown key status " + entry.protoStatus + " of key " + entry.id);
      }
   };

   public final BaseKey key;
   public final StatusValue status;
   public final KeyStatus protoStatus;
   public final int id;
   public final boolean primary;
   public final boolean unparsed;
   public final Validator validator;

   public KeysetEntry(BaseKey key, KeyStatus protoStatus, int id, boolean primary, boolean unparsed, Validator validator) {
      this.key = key;
      this.status = StatusValue.of(protoStatus);
      this.protoStatus = protoStatus;
      this.id = id;
      this.primary = primary;
      this.unparsed = unparsed;
      this.validator = validator;
   }
}
