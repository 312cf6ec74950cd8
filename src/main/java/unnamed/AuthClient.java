package unnamed;

import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;

import java.util.List;

/**
 * The one who asked for the prompt: its request, the callback its result goes to, and whether it
 * still awaits that result. listener is set by the handler that shows the prompt.
 */
public final class AuthClient {
    public final PromptRequest request;
    public final BiometricPrompt.AuthenticationCallback callback;
    public final ClientState state = new ClientState();
    public PromptCallbackListener listener;
    public final LazyValue negativeButtonListener;
    public final LazyValue secondaryListener;
    public final LazyValue callbackHolder;
    private final CancellationSignalHolder signalHolder = new CancellationSignalHolder();

    public AuthClient(PromptRequest request, BiometricPrompt.AuthenticationCallback callback) {
        this.request = request;
        this.callback = callback;
        // The negative button ends the prompt with error 13, carrying the button's text.
        this.negativeButtonListener = new LazyValue(() -> (DialogInterface.OnClickListener) (dialog, which) ->
                this.listener.onError(BiometricPrompt.BIOMETRIC_ERROR_NEGATIVE_BUTTON, getNegativeButtonText()));
        // The more-options button of the content view ends the prompt with error 22.
        this.secondaryListener = new LazyValue(() -> (DialogInterface.OnClickListener) (dialog, which) ->
                this.listener.onError(22, null));
        this.callbackHolder = new LazyValue(() -> new CallbackHolder(this.listener));
    }

    public String getNegativeButtonText() {
        return this.request.negativeButtonText;
    }

    public List getOptions() {
        return this.request.options;
    }

    public CancellationSignalHolder getCancellationSignalHolder() {
        return this.signalHolder;
    }
}
