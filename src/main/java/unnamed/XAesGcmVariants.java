/*
 * Converts between a key's output variant and a keyset's prefix type in both directions; only two
 * pairs are supported.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** X-AES-GCM variants TINK and NO_PREFIX (RAW). */
public final class XAesGcmVariants {
   public static OutputPrefixType toOutputPrefixType(OutputVariant variant) throws GeneralSecurityException {
      // TINK maps to TINK and NO_PREFIX to RAW. Any other variant can't be written and throws.
      return switch (variant) {
         case TINK -> OutputPrefixType.TINK;
         case NO_PREFIX -> OutputPrefixType.RAW;
         default -> throw new GeneralSecurityException("Unable to serialize variant: " + variant);
      };
   }

   /**
    * The inverse mapping: RAW gives NO_PREFIX, and any other type throws, naming its number.
    */
   public static OutputVariant toVariant(OutputPrefixType type) throws GeneralSecurityException {
      return switch (type) {
         case TINK -> OutputVariant.TINK;
         case RAW -> OutputVariant.NO_PREFIX;
         default -> throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type.getNumber());
      };
   }
}
