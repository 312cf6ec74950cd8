/*
 * Encrypts and decrypts keyset bytes with AES-GCM under a fixed master key. encrypt writes the IV
 * that the cipher chose, followed by the ciphertext and tag. decrypt reads the first IV_SIZE bytes
 * back as the IV, so both sides must agree on that layout and on the same associated data.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES-GCM master key of a stored keyset: IV, data, tag. */
public final class KeysetCipher {
   private static final int IV_SIZE = 12;
   private final SecretKeySpec key;

   /**
    * The given key bytes are cloned before they are wrapped.
    */
   public KeysetCipher(byte[] key) { this.key = new SecretKeySpec(key.clone(), "AES"); }

   public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws InvalidKeyException, NoSuchAlgorithmException,
         NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, ShortBufferException {
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      cipher.init(Cipher.ENCRYPT_MODE, key);
      cipher.updateAAD(associatedData);
      byte[] iv = cipher.getIV();
      // getOutputSize covers the ciphertext plus the tag. With a 12-byte IV and a 16-byte tag, 32
      // bytes of plaintext make a 60-byte output.
      byte[] out = new byte[iv.length + cipher.getOutputSize(plaintext.length)];
      System.arraycopy(iv, 0, out, 0, iv.length);
      cipher.doFinal(plaintext, 0, plaintext.length, out, iv.length);
      return out;
   }

   public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      // The 128 sets a 16-byte tag length. The IV is read from the first 12 bytes of the input.
      cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, ciphertext, 0, IV_SIZE));
      cipher.updateAAD(associatedData);
      // doFinal checks the tag against the data and the associated data, and throws
      // AEADBadTagException when either differs.
      return cipher.doFinal(ciphertext, IV_SIZE, ciphertext.length - IV_SIZE);
   }
}
