/*
 * Pairs X-AES-GCM parameters with key bytes; a key is built only through create.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** X-AES-GCM key: 32 bytes and its parameters (salt size, variant). */
public final class XAesGcmCryptoKey extends AeadKey {
   public final XAesGcmParams parameters;

   private XAesGcmCryptoKey(XAesGcmParams parameters, TaggedValue keyBytes, Integer idRequirement) throws GeneralSecurityException {
      // The variant is taken from parameters, so the key's variant and its parameters always
      // agree.
      super(keyBytes, idRequirement, parameters.variant);
      this.parameters = parameters;
   }

   /**
    * Any check of keyBytes and idRequirement happens in AeadKey, and its GeneralSecurityException
    * passes through.
    */
   public static XAesGcmCryptoKey create(XAesGcmParams parameters, TaggedValue keyBytes, Integer idRequirement) throws GeneralSecurityException {
      return new XAesGcmCryptoKey(parameters, keyBytes, idRequirement);
   }
}
