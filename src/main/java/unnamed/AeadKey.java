/*
 * Builds an AEAD key and derives the five-byte output prefix from the variant and the id
 * requirement.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/** An AEAD key; prefix 0x01 (TINK) or 0x00 (CRUNCHY) and the id. */
public abstract class AeadKey extends CryptoKey {
   public final TaggedValue keyBytes;
   public final Integer idRequirement;
   public final ImmutableBytes outputPrefix;

   protected AeadKey(TaggedValue keyBytes, Integer idRequirement, OutputVariant variant) throws GeneralSecurityException {
      // A key must have an id exactly when its variant is not NO_PREFIX; any other pairing is
      // rejected.
      if ((variant == OutputVariant.NO_PREFIX) != (idRequirement == null)) {
         throw new GeneralSecurityException("An ID requirement is needed exactly when the variant has an output prefix");
      }
      this.keyBytes = keyBytes;
      this.idRequirement = idRequirement;
      // A TINK key with id 42 gets the prefix 01 00 00 00 2A, the id in big-endian order. Any
      // other prefixed variant gets 00 as its first byte.
      outputPrefix = idRequirement == null ? ImmutableBytes.EMPTY : new ImmutableBytes(
            ByteBuffer.allocate(5).put((byte) (variant == OutputVariant.TINK ? 1 : 0)).putInt(idRequirement).array());
   }

   @Override
   public Integer getIdRequirement() { return idRequirement; }
}
