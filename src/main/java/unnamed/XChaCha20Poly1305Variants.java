/*
 * Translates between output variants and prefix types, deciding CRUNCHY here and passing every
 * other value to XAesGcmVariants. CRUNCHY and LEGACY prefix types both map to CRUNCHY, so a LEGACY
 * type comes back as CRUNCHY after a round trip.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** The X-AES-GCM variants and CRUNCHY (LEGACY reads as CRUNCHY). */
public final class XChaCha20Poly1305Variants {
   public static OutputPrefixType toOutputPrefixType(OutputVariant variant) throws GeneralSecurityException {
      return variant == OutputVariant.CRUNCHY ? OutputPrefixType.CRUNCHY : XAesGcmVariants.toOutputPrefixType(variant);
   }

   public static OutputVariant toVariant(OutputPrefixType type) throws GeneralSecurityException {
      return type == OutputPrefixType.CRUNCHY || type == OutputPrefixType.LEGACY ? OutputVariant.CRUNCHY : XAesGcmVariants.toVariant(type);
   }
}
