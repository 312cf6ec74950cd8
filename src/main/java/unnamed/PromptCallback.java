package unnamed;

import android.hardware.biometrics.BiometricPrompt;

/**
 * Hands the platform prompt's final results to the listener. Help and single failed attempts
 * leave the prompt showing, so they are not passed on.
 */
public final class PromptCallback extends BiometricPrompt.AuthenticationCallback {
    public final PromptCallbackListener listener;

    public PromptCallback(PromptCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        this.listener.onError(errorCode, errString);
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        this.listener.notifySuccess(result);
    }
}
