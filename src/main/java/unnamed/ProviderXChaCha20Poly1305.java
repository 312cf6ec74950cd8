package unnamed;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.aead.internal.XChaCha20Poly1305Jce;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;
import java.security.Provider;

/** XChaCha20-Poly1305 on the platform cipher (Tink's JCE construction). */
public final class ProviderXChaCha20Poly1305 extends FallbackAead {
   public ProviderXChaCha20Poly1305(byte[] key, byte[] outputPrefix, Provider provider) throws GeneralSecurityException {
      super(XChaCha20Poly1305Jce.create(XChaCha20Poly1305Key.create(SecretBytes.copyFrom(key, InsecureSecretKeyAccess.get()))), outputPrefix);
   }
}
