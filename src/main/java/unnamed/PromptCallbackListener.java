package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.util.Log;

import java.util.concurrent.Executor;

/**
 * The app's result dispatcher. Made by a PromptAuthHandler, it gets the prompt's results and
 * hands them to the handler's client once. Made from a ReceiverConfig, it tracks whether biometric
 * sign-in is available and tells its listeners when that changes.
 */
public final class PromptCallbackListener extends AuthResultDispatcher {

    public PromptCallbackListener(PromptAuthHandler handler) {
        super(handler.context.getApplicationContext(), handler.client, handler.executor, new ListenerSet(),
                new CancelTask(handler.client.getCancellationSignalHolder()), new BiometricAuthHandler(handler.session, (byte) 1));
    }

    public PromptCallbackListener(Context context, ReceiverConfig config) {
        super(context, config);
    }

    public void notifySuccess(BiometricPrompt.AuthenticationResult result) {
        AuthClient client = (AuthClient) this.client;
        if (!client.state.awaitingResult) {
            Log.w("AuthResultDispatcher", "Success not sent to client. Client is not awaiting a result.");
            return;
        }
        client.state.awaitingResult = false;
        ((Executor) this.executor).execute(() -> client.callback.onAuthenticationSucceeded(result));
    }

    @Override
    public IntentFilter getIntentFilter() {
        // Enrolment may have changed while the device was locked.
        return new IntentFilter(Intent.ACTION_USER_PRESENT);
    }

    @Override
    public void handleIntent(Intent intent) {
        updateAvailability(isAvailable());
    }

    @Override
    public Boolean isAvailable() {
        int authenticators = this.client instanceof AuthClient
                ? ((AuthClient) this.client).request.authenticators
                : ((ReceiverConfig) this.client).authenticators;
        BiometricManager manager = this.appContext.getSystemService(BiometricManager.class);
        return manager != null && manager.canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
