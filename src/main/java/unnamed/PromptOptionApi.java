package unnamed;

import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Executor;

/**
 * Fallback options on the prompt: Builder.addFallbackOption, which the platform has from API 36.
 * It is looked up at run time because this app builds against API 35; older platforms show no
 * options.
 */
public final class PromptOptionApi {
    public static final PromptOptionApi INSTANCE = new PromptOptionApi();

    public void addOption(BiometricPrompt.Builder builder, CharSequence text, int iconType, Executor executor, DialogInterface.OnClickListener listener) {
        if (Build.VERSION.SDK_INT < 36) {
            return;
        }
        try {
            BiometricPrompt.Builder.class
                    .getMethod("addFallbackOption", CharSequence.class, int.class, Executor.class, DialogInterface.OnClickListener.class)
                    .invoke(builder, text, iconType, executor, listener);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
