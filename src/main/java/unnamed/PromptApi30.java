/*
 * Through one shared instance, forwards authenticator flags unchanged to
 * BiometricPrompt.Builder.setAllowedAuthenticators, a platform method added in API 30.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

public final class PromptApi30 {
    public static final PromptApi30 INSTANCE = new PromptApi30();

    public void setAllowedAuthenticators(BiometricPrompt.Builder builder, int authenticators) {
        builder.setAllowedAuthenticators(authenticators);
    }
}
