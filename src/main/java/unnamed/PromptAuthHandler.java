package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Shows the platform's biometric prompt for a client and hands the result to it once, on the
 * client's executor, through the dispatcher created here.
 */
public final class PromptAuthHandler {
    public final Context context;
    public final Executor executor;
    public final AuthClient client;
    public final AuthSession session;
    public final AuthResultDispatcher resultDispatcher;

    public PromptAuthHandler(Context context, Executor executor, AuthClient client) {
        this.context = context;
        this.executor = executor;
        this.client = client;
        this.session = new AuthSession(this);
        PromptCallbackListener listener = new PromptCallbackListener(this);
        client.listener = listener;
        this.resultDispatcher = listener;
    }

    public void authenticate() {
        new BiometricAuthHandler(this.session, (byte) 0).invoke();
    }

    public void cancel() {
        this.resultDispatcher.cancel();
    }
}
