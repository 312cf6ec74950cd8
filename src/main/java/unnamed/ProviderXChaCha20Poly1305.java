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

/**
 * XChaCha20-Poly1305 on the platform's ChaCha20-Poly1305 cipher: HChaCha20 derives a subkey from
 * the key and the first 16 bytes of the 24-byte nonce. Same ciphertexts as FallbackAead.
 */
public final class ProviderXChaCha20Poly1305 extends FallbackAead {
   private final byte[] key;
   private final Provider provider;

   public ProviderXChaCha20Poly1305(byte[] key, byte[] outputPrefix, Provider provider) {
      super(null, outputPrefix);
      this.key = key.clone();
      this.provider = provider;
   }

   @Override
   protected byte[] seal(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
      byte[] nonce = new byte[24];
      new SecureRandom().nextBytes(nonce);
      byte[] sealed = cipher(Cipher.ENCRYPT_MODE, nonce, associatedData).doFinal(plaintext);
      return ByteBuffer.allocate(24 + sealed.length).put(nonce).put(sealed).array();
   }

   @Override
   protected byte[] open(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
      if (ciphertext.length < 24 + 16) {
         throw new GeneralSecurityException("ciphertext too short");
      }
      return cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(ciphertext, 24), associatedData).doFinal(ciphertext, 24, ciphertext.length - 24);
   }

   private Cipher cipher(int mode, byte[] nonce, byte[] associatedData) throws GeneralSecurityException {
      Cipher cipher = Cipher.getInstance("ChaCha20-Poly1305", provider);
      byte[] iv = new byte[12];
      System.arraycopy(nonce, 16, iv, 4, 8);
      cipher.init(mode, new SecretKeySpec(hChaCha20(nonce), "ChaCha20"), new IvParameterSpec(iv));
      if (associatedData != null) {
         cipher.updateAAD(associatedData);
      }
      return cipher;
   }

   private byte[] hChaCha20(byte[] nonce) {
      int[] s = new int[16];
      s[0] = 0x61707865;
      s[1] = 0x3320646e;
      s[2] = 0x79622d32;
      s[3] = 0x6b206574;
      ByteBuffer.wrap(key).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(s, 4, 8);
      ByteBuffer.wrap(nonce, 0, 16).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(s, 12, 4);
      for (int round = 0; round < 10; round++) {
         quarterRound(s, 0, 4, 8, 12);
         quarterRound(s, 1, 5, 9, 13);
         quarterRound(s, 2, 6, 10, 14);
         quarterRound(s, 3, 7, 11, 15);
         quarterRound(s, 0, 5, 10, 15);
         quarterRound(s, 1, 6, 11, 12);
         quarterRound(s, 2, 7, 8, 13);
         quarterRound(s, 3, 4, 9, 14);
      }
      ByteBuffer subkey = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
      subkey.asIntBuffer().put(s, 0, 4).put(s, 12, 4);
      return subkey.array();
   }

   private static void quarterRound(int[] s, int a, int b, int c, int d) {
      s[a] += s[b];
      s[d] = Integer.rotateLeft(s[d] ^ s[a], 16);
      s[c] += s[d];
      s[b] = Integer.rotateLeft(s[b] ^ s[c], 12);
      s[a] += s[b];
      s[d] = Integer.rotateLeft(s[d] ^ s[a], 8);
      s[c] += s[d];
      s[b] = Integer.rotateLeft(s[b] ^ s[c], 7);
   }
}
