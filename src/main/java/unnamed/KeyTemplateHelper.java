/*
 * Collects static helpers that throw one exception each, and gives instances a variant byte that
 * tells the KMS AEAD serializer and parser records which function they are. A helper's message is
 * built from its arguments.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Throw helpers; an instance is a KMS AEAD function slot (10 to 13). */
public final class KeyTemplateHelper {
   public final byte variant;

   public KeyTemplateHelper(byte variant) { this.variant = variant; }
   public static void throwIllegalArgument(String message) { throw new IllegalArgumentException(message); }
   public static void fail(String message) { throw new IllegalStateException(message); }

   public static void failConversion(Object value, String prefix) throws GeneralSecurityException {
      // The prefix comes first and the value is appended, so the prefix "unknown " and the value 7
      // give "unknown 7".
      throw new GeneralSecurityException(prefix + value);
   }

   public static void failFor(Object value, String prefix) throws GeneralSecurityException { failConversion(value, prefix); }

   public static void failWithSize(int size, StringBuilder message) {
      // The size is appended to the caller's builder, which is changed in place.
      throw new IndexOutOfBoundsException(message.append(size).toString());
   }

   public static void reportConflict(Class clazz, String message) throws GeneralSecurityException {
      // For example, the message "conflict" and the class String give "conflict:
      // java.lang.String".
      throw new GeneralSecurityException(message + ": " + clazz.getName());
   }
}
