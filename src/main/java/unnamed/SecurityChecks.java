/*
 * Turns parse failures into checked GeneralSecurityException; neither method ever returns
 * normally.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Parsing failures as GeneralSecurityException. */
public final class SecurityChecks {
   public static void fail(String message) throws GeneralSecurityException { throw new GeneralSecurityException(message); }

   public static void failWith(Object value, String prefix) throws GeneralSecurityException {
      // The message is the prefix followed by the value's string form.
      throw new GeneralSecurityException(prefix + value);
   }
}
