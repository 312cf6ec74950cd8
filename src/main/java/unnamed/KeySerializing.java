package unnamed;

import java.security.GeneralSecurityException;

/** Turns a parsed key into its serialized form. */
public interface KeySerializing {
   SerializedKey serializeKey(CryptoKey key) throws GeneralSecurityException;
}
