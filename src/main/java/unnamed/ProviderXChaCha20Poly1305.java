/*
 * Builds XChaCha20-Poly1305 on a provider's ChaCha20-Poly1305 cipher, which takes a 12-byte nonce.
 * The first 16 bytes of a 24-byte nonce derive a subkey through HChaCha20, computed here. The last
 * 8 bytes fill the cipher IV behind four zero bytes. seal draws a random nonce and puts it in
 * front of the ciphertext, and open reads it back from there.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** XChaCha20-Poly1305 on the platform cipher. */
public final class ProviderXChaCha20Poly1305 extends FallbackAead {
   private final byte[] key;
   private final Provider provider;

   public ProviderXChaCha20Poly1305(byte[] key, byte[] outputPrefix, Provider provider) {
      super(null, outputPrefix);
      // The key is cloned, so later changes to the caller's array don't alter this cipher;
      // hChaCha20 reads it as eight words and needs at least 32 bytes.
      this.key = key.clone();
      this.provider = provider;
   }

   @Override
   protected byte[] seal(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
      // A fresh random 24-byte nonce is drawn for each seal.
      byte[] nonce = new byte[24];
      new SecureRandom().nextBytes(nonce);
      byte[] sealed = cipher(Cipher.ENCRYPT_MODE, nonce, associatedData).doFinal(plaintext);
      // Output is nonce then ciphertext with tag: a 10-byte plaintext gives 24 + 10 + 16 = 50
      // bytes.
      return ByteBuffer.allocate(24 + sealed.length).put(nonce).put(sealed).array();
   }

   @Override
   protected byte[] open(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
      // The shortest valid input is a nonce plus a 16-byte tag: 40 bytes opens to an empty
      // plaintext, and 39 is refused.
      if (ciphertext.length < 24 + 16) {
         throw new GeneralSecurityException("ciphertext too short");
      }
      return cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(ciphertext, 24), associatedData).doFinal(ciphertext, 24, ciphertext.length - 24);
   }

   private Cipher cipher(int mode, byte[] nonce, byte[] associatedData) throws GeneralSecurityException {
      Cipher cipher = Cipher.getInstance("ChaCha20-Poly1305", provider);
      // The IV is four zero bytes followed by nonce bytes 16 to 23.
      byte[] iv = new byte[12];
      System.arraycopy(nonce, 16, iv, 4, 8);
      cipher.init(mode, new SecretKeySpec(hChaCha20(nonce), "ChaCha20"), new IvParameterSpec(iv));
      // Null associated data means no AAD is fed.
      if (associatedData != null) {
         cipher.updateAAD(associatedData);
      }
      return cipher;
   }

   /** HChaCha20 subkey of the key and nonce[0, 16). */
   private byte[] hChaCha20(byte[] nonce) {
      // The state holds four fixed constant words, then key words 4 to 11 and nonce words 12 to
      // 15, all read little-endian.
      int[] s = Arrays.copyOf(new int[] {0x61707865, 0x3320646e, 0x79622d32, 0x6b206574}, 16);
      ByteBuffer.wrap(key).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(s, 4, 8);
      ByteBuffer.wrap(nonce, 0, 16).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(s, 12, 4);
      // Eighty quarter-rounds make ten double rounds, where i % 8 below 4 picks a column and
      // otherwise a diagonal. For example, i = 5 is a diagonal with a = 1, b = 6, c = 11, d = 12.
      for (int i = 0; i < 80; i++) {
         boolean column = i % 8 < 4;
         int a = i % 4;
         int b = column ? a + 4 : (a + 1) % 4 + 4;
         int c = column ? a + 8 : (a + 2) % 4 + 8;
         int d = column ? a + 12 : (a + 3) % 4 + 12;
         s[a] += s[b];
         s[d] = Integer.rotateLeft(s[d] ^ s[a], 16);
         s[c] += s[d];
         s[b] = Integer.rotateLeft(s[b] ^ s[c], 12);
         s[a] += s[b];
         s[d] = Integer.rotateLeft(s[d] ^ s[a], 8);
         s[c] += s[d];
         s[b] = Integer.rotateLeft(s[b] ^ s[c], 7);
      }
      // The subkey is words 0 to 3 and 12 to 15 after the rounds, with no feed-forward of the
      // input state.
      ByteBuffer subkey = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
      subkey.asIntBuffer().put(s, 0, 4).put(s, 12, 4);
      return subkey.array();
   }
}
