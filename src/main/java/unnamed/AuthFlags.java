/*
 * Tests an authenticator bitmask for the device-credential bit.
 */
package unnamed;

import android.hardware.biometrics.BiometricManager;

public final class AuthFlags {
    private AuthFlags() {
    }

    public static boolean allowsDeviceCredential(int authenticators) {
        return (authenticators & BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0;
    }
}
