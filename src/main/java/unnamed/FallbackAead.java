/*
 * Wraps an AEAD cipher so that each ciphertext begins with a fixed output prefix. encrypt seals
 * with the cipher and puts the prefix in front, and decrypt checks and strips the prefix before
 * opening the rest. seal and open are the overridable steps that reach the cipher. The public
 * constructor builds an XChaCha20Poly1305 from the raw key.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.subtle.XChaCha20Poly1305;

import java.security.GeneralSecurityException;
import java.util.Arrays;

/** AEAD with an output prefix; itself pure-Java XChaCha20-Poly1305 (Tink). */
public class FallbackAead implements Aead {
   private final Aead cipher;
   private final byte[] outputPrefix;

   public FallbackAead(byte[] key, byte[] outputPrefix, byte kind) throws GeneralSecurityException {
      this(new XChaCha20Poly1305(key), outputPrefix);
   }

   FallbackAead(Aead cipher, byte[] outputPrefix) {
      this.cipher = cipher;
      this.outputPrefix = outputPrefix;
   }

   @Override
   public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
      byte[] sealed = seal(plaintext, associatedData);
      // The copy is sized for both parts. For example, a 5-byte prefix and 40 sealed bytes give 45
      // bytes, with the sealed data starting at offset 5.
      byte[] out = Arrays.copyOf(outputPrefix, outputPrefix.length + sealed.length);
      System.arraycopy(sealed, 0, out, outputPrefix.length, sealed.length);
      return out;
   }

   @Override
   public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
      int n = outputPrefix.length;
      // A ciphertext shorter than the prefix, or one that begins with other bytes, is refused
      // before the cipher sees it.
      if (ciphertext.length < n || !Arrays.equals(outputPrefix, Arrays.copyOf(ciphertext, n))) {
         throw new GeneralSecurityException("Decryption failed (OutputPrefix mismatch).");
      }
      return open(Arrays.copyOfRange(ciphertext, n, ciphertext.length), associatedData);
   }

   protected byte[] seal(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
      return cipher.encrypt(plaintext, associatedData);
   }

   protected byte[] open(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
      return cipher.decrypt(ciphertext, associatedData);
   }
}
