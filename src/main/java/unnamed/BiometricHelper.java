package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;

import com.omaawr.tuisku.R;

/**
 * Tells whether the device can sign in with a strong biometric, and why not.
 */
public final class BiometricHelper {
    /** A BiometricManager code, BIOMETRIC_SUCCESS when one is enrolled. */
    public int status(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
        }
        return context.getSystemService(BiometricManager.class).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }

    public boolean isAvailable(Context context) {
        return status(context) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public String unavailableReason(Context context, Resources resources) {
        return status(context) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ? "No biometric enrolled" : resources.getString(R.string.default_error_msg);
    }
}
