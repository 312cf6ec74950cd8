/*
 * Turns authentication outcomes into client callbacks. onError normalises the error code and
 * message. notifyError and notifyHelp post a delivery task on the executor only while the client's
 * state has awaitingResult set, and they clear that flag first, so at most one result is posted
 * per wait and later ones are only logged. updateAvailability keeps the last reported value and
 * posts a listener notification when that value changes. Subclasses supply the intent filter, the
 * intent handling and the availability check.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.omaawr.tuisku.R;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class AuthResultDispatcher {
    public final Context appContext;
    /**
     * Holds whatever updateAvailability last stored, or the CancelTask passed to the second
     * constructor; cancel runs it as a CancelTask.
     */
    public Object cancelAction;
    public final Object client;
    /**
     * Serves as the lock in updateAvailability and, cast to Executor, as the runner for delivery
     * tasks.
     */
    public final Object executor;
    public final Object listeners;

    public final Object dispatchCallback;
    /**
     * Stores the config as client and keeps the application context rather than the one passed in.
     * It also creates a fresh lock object, an empty listener set and a DispatcherCallback bound to
     * this dispatcher.
     */
    public AuthResultDispatcher(Context context, ReceiverConfig config) {
        this.client = config;
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        this.executor = new Object();
        this.listeners = new LinkedHashSet<>();
        this.dispatchCallback = new DispatcherCallback(this);
    }

    /**
     * Maps an error code to the code reported to the client, falls back to the default message
     * and notifies the client.
     *
     * @param errorCode error code specific to an auth service.
     * @param errString the error string, or null for the default message.
     */
    public void onError(int errorCode, CharSequence errString) {
        // Codes in the first group pass through unchanged, 18 and 21 become 1, and anything else
        // becomes 8; for example, 6 or 19 maps to 8.
        switch (errorCode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 20:
            case 22:
                break;
            case 18:
            case 21:
                errorCode = 1;
                break;
            default:
                errorCode = 8;
                break;
        }

        CharSequence message = errString;
        if (errString == null) {
            message = this.appContext.getString(R.string.default_error_msg);
        }

        // dispatchCallback runs after notifyError whether or not the error was actually delivered.
        this.notifyError(errorCode, message);
        ((NoArgFunction)this.dispatchCallback).invoke();
    }

    public void notifyError(int errorCode, CharSequence message) {
        AuthClient authClient = (AuthClient)this.client;
        ClientState state = authClient.state;
        if (!state.awaitingResult) {
            Log.w("AuthResultDispatcher", "Error not sent to client. Client is not awaiting a result.");
        } else {
            // The flag is cleared before posting, so a second result that arrives before the task
            // runs fails the check above.
            state.awaitingResult = false;
            ((Executor)this.executor).execute(new ErrorDelivery((byte)0, errorCode, this, message));
        }

    }

    public void notifyHelp(AuthOption option) {
        AuthClient authClient = (AuthClient)this.client;
        ClientState state = authClient.state;
        if (!state.awaitingResult) {
            Log.w("AuthResultDispatcher", "Error not sent to client. Client is not awaiting a result.");
        } else {
            state.awaitingResult = false;
            ((Executor)this.executor).execute(new HelpDelivery(this, option));
        }

        ((NoArgFunction)this.dispatchCallback).invoke();
    }

    public abstract IntentFilter getIntentFilter();

    public abstract void handleIntent(Intent intent);

    public abstract Boolean isAvailable();

    /**
     * Does nothing when the new value equals the stored one. While nothing is stored, every call
     * stores the value and notifies, since only a non-null current value is compared.
     */
    public void updateAvailability(Boolean available) {
        synchronized (this.executor) {
            Object current = this.cancelAction;
            if (current == null || !current.equals(available)) {
                this.cancelAction = available;
                // The listener set is copied inside the lock, so the notifier posted to the
                // config's callbackExecutor works on a fixed list.
                List snapshot = CollectionsHelper.toList((LinkedHashSet)this.listeners);
                ((CallbackExecutor)((ReceiverConfig)this.client).callbackExecutor).execute(new ListenerNotifier(snapshot, this, (byte)3));
                return;
            }
        }
    }

    public void cancel() {
        ((CancelTask)this.cancelAction).run();
    }

    public AuthResultDispatcher(Context appContext, AuthClient client, Executor executor, ListenerSet listeners, CancelTask cancelAction, NoArgFunction dispatchCallback) {
        this.appContext = appContext;
        this.client = client;
        this.executor = executor;
        this.listeners = listeners;
        this.cancelAction = cancelAction;
        this.dispatchCallback = dispatchCallback;
    }
}
