/*
 * Converts a request's crypto primitive into the platform BiometricPrompt.CryptoObject, picking
 * the constructor by the object's runtime type.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class CryptoObjects {
    private CryptoObjects() {
    }

    /** Wraps the request's Cipher, Signature or Mac for the platform prompt; null stays null. */
    public static BiometricPrompt.CryptoObject toPlatform(Object crypto) {
        if (crypto == null) {
            return null;
        }
        if (crypto instanceof Cipher) {
            return new BiometricPrompt.CryptoObject((Cipher) crypto);
        }
        if (crypto instanceof Signature) {
            return new BiometricPrompt.CryptoObject((Signature) crypto);
        }
        if (crypto instanceof Mac) {
            return new BiometricPrompt.CryptoObject((Mac) crypto);
        }
        // Only Cipher, Signature and Mac have a matching constructor here. Any other object fails,
        // and the message names its class.
        throw new IllegalArgumentException("Unsupported crypto object: " + crypto.getClass().getName());
    }
}
