package unnamed;

import java.security.GeneralSecurityException;

/** Turns a serialized key into a parsed one. */
public interface KeyParsing {
   CryptoKey parseKey(SerializationForm serialized) throws GeneralSecurityException;
}
