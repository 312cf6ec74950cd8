/*
 * Builds a Tink X-AES-GCM primitive from raw key bytes and hands it, with the output prefix bytes,
 * to FallbackAead.
 */
package unnamed;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.aead.XAesGcmKey;
import com.google.crypto.tink.aead.XAesGcmParameters;
import com.google.crypto.tink.aead.internal.XAesGcm;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

/** X-AES-GCM (Tink): a per-message AES-256-GCM key derived from a random salt. */
public final class XAesGcmAead extends FallbackAead {
   public XAesGcmAead(byte[] key, ImmutableBytes outputPrefix, int saltSize) throws GeneralSecurityException {
      // The Tink key uses NO_PREFIX with a null id requirement, so Tink's own output carries no
      // prefix. SecretBytes takes a copy of key, and Tink throws GeneralSecurityException when the
      // salt size or key bytes don't fit X-AES-GCM.
      super(XAesGcm.create(XAesGcmKey.create(XAesGcmParameters.create(XAesGcmParameters.Variant.NO_PREFIX, saltSize),
            SecretBytes.copyFrom(key, InsecureSecretKeyAccess.get()), null)), outputPrefix.toByteArray());
   }
}
