package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;

import java.util.List;

/**
 * The biometric sign-in switch: on only while the preference is set and the device can use a biometric;
 * when it cannot, the switch is disabled and the reason is shown. Turning it on asks the biometric prompt first.
 */
public final class BiometricItemContent implements TriFunction {
    public final Context context;
    public final int textColor;
    public final BiometricHelper helper;
    public final AppPreferences preferences;
    public final Resources resources;
    public final UnaryFunction toggle;

    public BiometricItemContent(Context context, int textColor, BiometricHelper helper, AppPreferences preferences, Resources resources, UnaryFunction toggle) {
        this.context = context;
        this.textColor = textColor;
        this.helper = helper;
        this.preferences = preferences;
        this.resources = resources;
        this.toggle = toggle;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changed) {
        UiComposer composer = (UiComposer) composerArg;
        boolean available = helper.isAvailable(context);
        boolean on = available && preferences.isEnabled(StoredData.USE_BIOMETRICS);
        MaterialViews.toggle(composer, "Use biometrics", on, available, checked -> {
            if (!checked) {
                toggle.invoke(false);
                return;
            }
            // A success turns the setting on; an error or a cancel shows the switch off again.
            PromptRequest request = new PromptRequest(new PromptInfo("Use biometrics", "Confirm to sign in with your biometric", -1, null, null),
                    "Cancel", List.of(), BiometricManager.Authenticators.BIOMETRIC_STRONG, null);
            new PromptAuthHandler(context, context.getMainExecutor(), new AuthClient(request, new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    toggle.invoke(true);
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    composer.recompose();
                }
            })).authenticate();
        }).setTextColor(textColor);
        if (!available) {
            MaterialViews.text(composer, helper.unavailableReason(context, resources), textColor);
        }
        return kotlin.Unit.INSTANCE;
    }
}
