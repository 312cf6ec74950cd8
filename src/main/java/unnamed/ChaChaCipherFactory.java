package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/** The platform's ChaCha20-Poly1305 cipher, if any. */
public final class ChaChaCipherFactory {
   public static Cipher getCipher() throws GeneralSecurityException { return Cipher.getInstance("ChaCha20-Poly1305"); }
}
