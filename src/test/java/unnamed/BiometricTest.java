/*
 * Runs the prompt-based authentication flow under Robolectric's biometric prompt shadow and checks
 * what reaches the client callback. Each handler's executor only queues runnables into a list, so
 * results stay unseen until the main looper is idled and that queue is drained. The tests follow a
 * request into the built prompt, then through error mapping, option clicks and cancellation, to
 * availability listeners and the compat builder helpers.
 */
package unnamed;

import static android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG;
import static android.hardware.biometrics.BiometricManager.Authenticators.DEVICE_CREDENTIAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.os.Looper;

import com.omaawr.tuisku.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;

@RunWith(RobolectricTestRunner.class)
public class BiometricTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each callback becomes one string, "code:message" for an error or "ok" for success, so a
     * whole sequence can be compared as one list.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Holds every runnable the handler gives its executor; nothing reaches the recorder until
     * runPosted runs them.
     */
    private final List<Runnable> posted = new ArrayList<>();

    private final BiometricPrompt.AuthenticationCallback recorder = new BiometricPrompt.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            results.add(errorCode + ":" + errString);
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            results.add("ok");
        }
    };

    /**
     * Title, subtitle and logo are the same for every handler; only the negative text,
     * authenticator mask, crypto object and options vary. Passing posted::add as the executor
     * defers all client callbacks.
     */
    private PromptAuthHandler handler(String negative, int authenticators, Object crypto, AuthOption... options) {
        PromptInfo info = new PromptInfo("Sign in", "Unlock your notes", R.drawable.ic_edit, null, "App logo");
        AuthClient client = new AuthClient(new PromptRequest(info, negative, Arrays.asList(options), authenticators, crypto), recorder);
        return new PromptAuthHandler(context, posted::add, client);
    }

    /**
     * Idles the main looper first so prompt work scheduled there can queue its deliveries, then
     * runs and clears the queue in order.
     */
    private void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
        posted.forEach(Runnable::run);
        posted.clear();
    }

    @Test
    public void showsPromptOnceBuiltFromRequest() throws Exception {
        PromptAuthHandler handler = handler("Cancel", BIOMETRIC_STRONG, null);
        CancellationSignal existing = new CancellationSignal();
        // A signal already in the holder is expected to be kept by authenticate rather than
        // replaced.
        handler.client.getCancellationSignalHolder().signal = existing;
        handler.authenticate();

        BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        assertEquals("Sign in", prompt.getTitle());
        assertEquals("Unlock your notes", prompt.getSubtitle());
        assertEquals("Cancel", prompt.getNegativeButtonText());
        assertTrue(prompt.isConfirmationRequired());
        assertEquals(BIOMETRIC_STRONG, prompt.getAllowedAuthenticators());
        assertEquals(R.drawable.ic_edit, prompt.getLogoRes());
        assertSame(existing, handler.client.getCancellationSignalHolder().signal);
        PromptCallback callback = ((CallbackHolder) handler.client.callbackHolder.getValue()).callback;
        assertNotNull(callback);

        // Any other type cancels; the next prompt gets a new signal.
        new BiometricAuthHandler(handler.session, (byte) 1).invoke();
        assertTrue(existing.isCanceled());
        assertNull(handler.client.getCancellationSignalHolder().signal);
        // The second authenticate must fill the emptied holder with a new signal while keeping the
        // same prompt callback.
        handler.authenticate();
        assertNotNull(handler.client.getCancellationSignalHolder().signal);
        assertSame(callback, ((CallbackHolder) handler.client.callbackHolder.getValue()).callback);

        // An empty negative text combined with DEVICE_CREDENTIAL yields a prompt with no negative
        // button.
        PromptAuthHandler crypto = handler("", BIOMETRIC_STRONG | DEVICE_CREDENTIAL, Cipher.getInstance("AES/GCM/NoPadding"));
        crypto.authenticate();
        assertNull(ShadowBiometricPrompt.getCurrentPrompt().getNegativeButtonText());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        runPosted();
        // The cancellation from the type-1 invoke was queued before the success, so draining gives
        // error 5 first and then "ok".
        assertEquals(Arrays.asList("5:Authentication canceled", "ok"), results);
    }

    @Test
    public void errorIsMappedAndDeliveredOnceOnClientExecutor() {
        PromptAuthHandler handler = handler("Cancel", BIOMETRIC_STRONG, null);
        handler.authenticate();
        CancellationSignal signal = handler.client.getCancellationSignalHolder().signal;
        // Error 21 arrives with no message: the signal is cancelled at once, but the mapped error
        // is only queued, so results stay empty until runPosted.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(21, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
        assertTrue(signal.isCanceled());
        runPosted();
        assertEquals(Arrays.asList("1:An unknown error occurred"), results);

        // A second error on the same dispatcher is dropped, so the count stays at one.
        handler.resultDispatcher.onError(5, "again");
        runPosted();
        assertEquals(1, results.size());

        // Each pair is the incoming code and the code the client sees: 5 and 22 pass through, 18
        // becomes 1, and 6 and 99 both become 8, while the message "m" is kept.
        int[][] codes = {{5, 5}, {22, 22}, {18, 1}, {6, 8}, {99, 8}};
        for (int[] code : codes) {
            handler(null, BIOMETRIC_STRONG, null).resultDispatcher.onError(code[0], "m");
        }
        runPosted();
        assertEquals(Arrays.asList("1:An unknown error occurred", "5:m", "22:m", "1:m", "8:m", "8:m"), results);
    }

    @Test
    public void optionReachesClientOnce() {
        int[] picked = new int[1];
        // The counter records how often the PIN action runs; the Password option carries no
        // action.
        AuthOption pin = new AuthOption("PIN", () -> picked[0]++);
        PromptAuthHandler handler = handler("Cancel", BIOMETRIC_STRONG, null, pin, new AuthOption("Password", null));
        handler.authenticate();
        CancellationSignal signal = handler.client.getCancellationSignalHolder().signal;
        // A click runs the option's action once through the queue and cancels the current prompt's
        // signal.
        new OptionClickCallback(handler.client, pin).onClick(null, 0);
        runPosted();
        assertEquals(1, picked[0]);
        assertTrue(signal.isCanceled());

        handler.authenticate();
        CancellationSignal next = handler.client.getCancellationSignalHolder().signal;
        // A help notification for the same option cancels the new prompt without running the
        // action again, so the count stays 1.
        handler.resultDispatcher.notifyHelp(pin);
        runPosted();
        assertEquals(1, picked[0]);
        assertTrue(next.isCanceled());
    }

    @Test
    public void availabilityListenersHearOnlyChanges() {
        PromptCallbackListener tracker = new PromptCallbackListener(context, new ReceiverConfig(new CallbackExecutor(), BIOMETRIC_STRONG));
        List<Object> heard = new ArrayList<>();
        ((Set) tracker.listeners).add((Consumer<Object>) heard::add);
        // Reporting true twice and then false yields only true and false, since an unchanged
        // availability is not passed on.
        for (boolean available : new boolean[] {true, true, false}) {
            tracker.updateAvailability(available);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList(true, false), heard);

        PromptAuthHandler handler = handler("Cancel", BIOMETRIC_STRONG, null);
        handler.authenticate();
        CancellationSignal signal = handler.client.getCancellationSignalHolder().signal;
        // Cancelling through the dispatcher cancels the signal of the prompt in progress.
        handler.resultDispatcher.cancel();
        assertTrue(signal.isCanceled());
    }

    @Test
    public void compatSetsDeviceCredentialAndConfirmation() {
        BiometricPrompt.Builder builder = new BiometricPrompt.Builder(context).setTitle("t");
        builder.setNegativeButton("Cancel", Runnable::run, (d, w) -> { });
        BiometricPromptCompat.INSTANCE.setConfirmationRequired(builder, false);
        assertFalse(builder.build().isConfirmationRequired());
        // Allowing device credential on a builder that already has a negative button makes build
        // throw IllegalArgumentException, which shows the helper reached the builder.
        BiometricPromptCompat.INSTANCE.setDeviceCredentialAllowed(builder, true);
        assertThrows(IllegalArgumentException.class, builder::build);
    }
}
