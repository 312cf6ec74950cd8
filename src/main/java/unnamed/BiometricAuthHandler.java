/*
 * Runs one of two actions for an authentication session, chosen by the type byte: type 0 builds a
 * platform BiometricPrompt from the client's request and starts it, and any other type asks the
 * session's handler to cancel. The build step reads the title, subtitle, negative button, extra
 * options, SDK-gated confirmation, authenticator and logo settings from the client and its
 * PromptRequest. It then authenticates with a shared cancellation signal and a cached callback. A
 * NullPointerException from the platform call is reported to the client through the handler's
 * result dispatcher.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.util.Log;

import com.omaawr.tuisku.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class BiometricAuthHandler implements NoArgFunction {
    public final AuthSession session;
    public final byte type;
    public BiometricAuthHandler(AuthSession session, byte variant){
        this.type=variant;
        this.session=session;
    }
   @Override
   public final Object invoke(){
        switch(type){
            case 0: {
                PromptAuthHandler handler = this.session.handler;
                Context context = handler.context;
                Executor executor = handler.executor;
                // The builder is made from the application context, while the original context is
                // kept for the fallback error string.
                Context applicationContext = context.getApplicationContext();
                PromptBuilderApi builderApi = PromptBuilderApi.INSTANCE;
                BiometricPrompt.Builder builder = builderApi.createBuilder(applicationContext);
                AuthClient client = handler.client;
                PromptRequest request = client.request;
                PromptInfo info = request.info;
                String logoDescription = null;
                CharSequence title;
                if (info != null) {
                    title = info.title;
                } else {
                    title = null;
                }

                CharSequence subtitle;
                if (info != null) {
                    subtitle = info.subtitle;
                } else {
                    subtitle = null;
                }

                // Title and subtitle are set only when the request has PromptInfo and the value is
                // non-null.
                if (title != null) {
                    builderApi.setTitle(builder, title);
                }

                if (subtitle != null) {
                    builderApi.setSubtitle(builder, subtitle);
                }

                String negativeText = client.getNegativeButtonText();
                // The negative button is added only for non-null, non-empty text, with the
                // listener held in client.negativeButtonListener.
                if (negativeText != null && !TextUtils.isEmpty(negativeText)) {
                    builderApi.setNegativeButton(builder, negativeText, executor, (DialogInterface.OnClickListener)client.negativeButtonListener.getValue());
                }

                List options = client.getOptions();
                // Extra options are added only when the client reports more than one; with zero or
                // one option the list is dropped.
                if (options.size() <= 1) {
                    options = null;
                }

                if (options != null) {
                    ArrayList authOptions = new ArrayList<>();
                    // Entries that are not AuthOption are skipped, and each remaining option gets
                    // its own OptionClickCallback bound to the client.
                    for (Object option : options) {
                        if (option instanceof AuthOption) {
                            authOptions.add(option);
                        }
                    }

                    int size = authOptions.size();
                    for (int index = 0; index < size; index++) {
                        AuthOption authOption = (AuthOption)authOptions.get(index);
                        OptionClickCallback clickCallback = new OptionClickCallback(client, authOption);
                        PromptOptionApi.INSTANCE.addOption(builder, null, 3, executor, clickCallback);
                    }
                }

                int sdk = Build.VERSION.SDK_INT;
                BiometricPromptCompat api29 = BiometricPromptCompat.INSTANCE;
                // Confirmation is required from API 29 on.
                if (sdk >= 29) {
                    api29.setConfirmationRequired(builder, true);
                }

                int authenticators = request.authenticators;
                // API 30 and later pass the authenticator bit set as it is. API 29 reduces it to a
                // device-credential yes/no through AuthFlags, and below 29 neither is set.
                if (sdk >= 30) {
                    PromptApi30.INSTANCE.setAllowedAuthenticators(builder, authenticators);
                } else if (sdk >= 29) {
                    api29.setDeviceCredentialAllowed(builder, AuthFlags.allowsDeviceCredential(authenticators));
                }

                // Logo settings apply only from API 35 on. A logoRes of -1, a null bitmap or an
                // empty description leaves that setting untouched.
                if (sdk >= 35) {
                    PromptInfo logoInfo = request.info;
                    int logoRes;
                    if (logoInfo != null) {
                        logoRes = logoInfo.logoRes;
                    } else {
                        logoRes = -1;
                    }

                    Bitmap logoBitmap;
                    if (logoInfo != null) {
                        logoBitmap = logoInfo.logoBitmap;
                    } else {
                        logoBitmap = null;
                    }

                    if (logoInfo != null) {
                        logoDescription = logoInfo.logoDescription;
                    }

                    DialogInterface.OnClickListener secondaryListener = (DialogInterface.OnClickListener)client.secondaryListener.getValue();
                    PromptApi35 api35 = PromptApi35.INSTANCE;
                    if (logoRes != -1) {
                        api35.setLogoRes(builder, logoRes);
                    }

                    if (logoBitmap != null) {
                        api35.setLogoBitmap(builder, logoBitmap);
                    }

                    if (logoDescription != null && logoDescription.length() != 0) {
                        api35.setLogoDescription(builder, logoDescription);
                    }
                }

                BiometricPrompt prompt = builderApi.build(builder);
                BiometricPrompt.CryptoObject cryptoObject = CryptoObjects.toPlatform(request.cryptoObject);
                // The signal is created once and stored back in the holder, so later runs through
                // the same holder reuse it.
                CancellationSignalHolder signalHolder = client.getCancellationSignalHolder();
                CancellationSignal signal = signalHolder.signal;
                if (signal == null) {
                    signal = new CancellationSignal();
                    signalHolder.signal = signal;
                }

                CallbackExecutor callbackExecutor = new CallbackExecutor();
                CallbackHolder callbackHolder = (CallbackHolder)client.callbackHolder.getValue();
                PromptCallback callback = callbackHolder.callback;
                // The PromptCallback is built on first use from the holder's listener and cached
                // there for later prompts.
                if (callback == null) {
                    PromptCallbackListener listener = callbackHolder.listener;
                    callback = callbackHolder.callback = new PromptCallback(listener);
                }

                try {
                    // The crypto-bound variant is used only when the request's crypto object
                    // converts to a non-null platform CryptoObject.
                    if (cryptoObject == null) {
                        builderApi.authenticate(prompt, signal, callbackExecutor, callback);
                    } else {
                        builderApi.authenticateWithCrypto(prompt, cryptoObject, signal, callbackExecutor, callback);
                    }
                } catch (NullPointerException e) {
                    Log.e("AuthHandlerBP", "Got NPE while authenticating with biometric prompt.", e);
                    String message = context.getString(R.string.default_error_msg);
                    AuthResultDispatcher dispatcher = handler.resultDispatcher;
                    dispatcher.notifyError(1, message);
                    ((NoArgFunction) dispatcher.dispatchCallback).invoke();
                }

                return kotlin.Unit.INSTANCE;
            }
            default:
                // Any type other than 0 cancels through the session's handler.
                this.session.handler.cancel();
                return kotlin.Unit.INSTANCE;
        }

    }
}
