package unnamed;

import java.security.GeneralSecurityException;

/** Makes the primitive (such as an AEAD) of a key. */
public interface PrimitiveFactory {
   Object getPrimitive(CryptoKey key) throws GeneralSecurityException;
}
