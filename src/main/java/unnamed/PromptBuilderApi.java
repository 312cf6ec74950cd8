/*
 * Wraps the platform BiometricPrompt calls in one shared instance. createBuilder starts a builder,
 * the setters add the title, subtitle and negative button, build makes the prompt, and one of the
 * two authenticate methods shows it. Results reach the callback on the given executor, and the
 * signal can cancel the prompt.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

/**
 * The platform prompt's builder and authenticate calls (API 28).
 */
public final class PromptBuilderApi {
    public static final PromptBuilderApi INSTANCE = new PromptBuilderApi();

    public BiometricPrompt.Builder createBuilder(Context context) {
        return new BiometricPrompt.Builder(context);
    }

    public void setTitle(BiometricPrompt.Builder builder, CharSequence title) {
        builder.setTitle(title);
    }

    public void setSubtitle(BiometricPrompt.Builder builder, CharSequence subtitle) {
        builder.setSubtitle(subtitle);
    }

    /**
     * The listener is called on the executor when the user presses this button.
     */
    public void setNegativeButton(BiometricPrompt.Builder builder, CharSequence text, Executor executor, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, executor, listener);
    }

    public BiometricPrompt build(BiometricPrompt.Builder builder) {
        return builder.build();
    }

    public void authenticate(BiometricPrompt prompt, CancellationSignal signal, Executor executor, BiometricPrompt.AuthenticationCallback callback) {
        prompt.authenticate(signal, executor, callback);
    }

    /**
     * The CryptoObject ties the sign-in to a cipher, signature or Mac that becomes usable only
     * after authentication succeeds.
     */
    public void authenticateWithCrypto(BiometricPrompt prompt, BiometricPrompt.CryptoObject crypto, CancellationSignal signal, Executor executor, BiometricPrompt.AuthenticationCallback callback) {
        prompt.authenticate(crypto, signal, executor, callback);
    }
}
