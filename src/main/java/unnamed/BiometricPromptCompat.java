/*
 * Shared singleton that passes two flags straight to an Android BiometricPrompt.Builder: whether
 * device credentials are allowed and whether confirmation is required.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

public final class BiometricPromptCompat {
   public static final BiometricPromptCompat INSTANCE = new BiometricPromptCompat();

   public final void setDeviceCredentialAllowed(BiometricPrompt.Builder builder, boolean allowed) {
      builder.setDeviceCredentialAllowed(allowed);
   }

   public final void setConfirmationRequired(BiometricPrompt.Builder builder, boolean requireConfirmation) {
      builder.setConfirmationRequired(requireConfirmation);
   }
}
