package unnamed;

import java.security.GeneralSecurityException;

/** A GeneralSecurityException carried through a method that cannot declare it. */
public final class WrappedSecurityException extends RuntimeException {
   public WrappedSecurityException(GeneralSecurityException cause) { super(cause); }
}
