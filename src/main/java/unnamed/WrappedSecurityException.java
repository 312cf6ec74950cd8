/*
 * Carries a checked GeneralSecurityException through code that throws only unchecked exceptions;
 * getCause returns the original.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** A GeneralSecurityException, unchecked. */
public final class WrappedSecurityException extends RuntimeException {
   public WrappedSecurityException(GeneralSecurityException cause) { super(cause); }
}
