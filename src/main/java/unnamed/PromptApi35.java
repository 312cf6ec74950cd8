/*
 * Through one shared instance, sets the prompt logo on a BiometricPrompt.Builder by resource id,
 * bitmap or description, using API 35 builder methods. Each call forwards its argument unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.hardware.biometrics.BiometricPrompt;

public final class PromptApi35 {
    public static final PromptApi35 INSTANCE = new PromptApi35();

    public void setLogoRes(BiometricPrompt.Builder builder, int logoRes) {
        builder.setLogoRes(logoRes);
    }

    public void setLogoBitmap(BiometricPrompt.Builder builder, Bitmap logoBitmap) {
        builder.setLogoBitmap(logoBitmap);
    }

    public void setLogoDescription(BiometricPrompt.Builder builder, String logoDescription) {
        builder.setLogoDescription(logoDescription);
    }
}
