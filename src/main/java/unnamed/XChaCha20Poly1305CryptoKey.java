/*
 * Pairs XChaCha20-Poly1305 key bytes with a variant and builds its parameters from that variant; a
 * key is built only through create.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** XChaCha20-Poly1305 key: 32 bytes and its variant. */
public final class XChaCha20Poly1305CryptoKey extends AeadKey {
   public final XChaCha20Poly1305Params parameters;

   private XChaCha20Poly1305CryptoKey(OutputVariant variant, TaggedValue keyBytes, Integer idRequirement) throws GeneralSecurityException {
      super(keyBytes, idRequirement, variant);
      // Built from the same variant passed to AeadKey, so parameters always match the key's
      // variant.
      parameters = new XChaCha20Poly1305Params(variant);
   }

   /**
    * Exceptions from AeadKey's checks pass through.
    */
   public static XChaCha20Poly1305CryptoKey create(OutputVariant variant, TaggedValue keyBytes, Integer idRequirement) throws GeneralSecurityException {
      return new XChaCha20Poly1305CryptoKey(variant, keyBytes, idRequirement);
   }
}
