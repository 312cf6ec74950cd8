package unnamed;

import android.util.Base64;

import com.google.crypto.tink.Aead;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/** State and actions of the settings screen. */
public final class SettingsViewModel {
    public final AppPreferences preferences;
    public final MutableValue keysShown = new SnapshotValue(false);
    public final SnapshotValue encryptionKeys = new SnapshotValue("");
    public final SnapshotValue password;
    /** The settings data source (kind 3), over the store's file. */
    private final TaggedHolder settingsSource;
    private final CoroutineScope scope;

    /** The switches follow settingsSource's flow in scope, from its first value on. */
    public SettingsViewModel(AppPreferences preferences, TaggedHolder settingsSource, CoroutineScope scope) {
        this.preferences = preferences;
        this.password = preferences.text(AppPreferences.PASSWORD);
        this.settingsSource = settingsSource;
        this.scope = scope;
        KotlinSupport.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, (s, c) -> settingsSource.toFlow().collect((data, next) -> {
            preferences.switches.setValue(data);
            return kotlin.Unit.INSTANCE;
        }, (Continuation) c));
    }

    public ObservableState flag(int index) {
        return () -> preferences.isEnabled(index);
    }

    /** Sets the switch at a StoredData index through the data source, which rewrites the store's file. */
    public UnaryFunction toggle(int index) {
        return enabled -> KotlinSupport.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> settingsSource.suspendConvert(data -> ((StoredData) data).with(index, (Boolean) enabled), (Continuation) c));
    }

    /** Shows the app's encryption key, made on first use, or hides it again. */
    public void toggleKeysShown() {
        boolean show = !(Boolean) keysShown.getValue();
        encryptionKeys.setValue(show ? encryptionKey() : "");
        keysShown.setValue(show);
    }

    /** The app's key as an X-AES-GCM AEAD. */
    public Aead aead() throws GeneralSecurityException {
        return (Aead) new XProtoSerialization((byte) 18).getPrimitive(XAesGcmCryptoKey.create(XAesGcmParams.create(12, OutputVariant.NO_PREFIX),
                new TaggedValue(SecretBytes.copyFrom(Base64.decode(encryptionKey(), Base64.NO_WRAP)), (byte) 13), null));
    }

    private String encryptionKey() {
        String key = (String) preferences.text(AppPreferences.ENCRYPTION_KEY).getValue();
        if (key.isEmpty()) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            preferences.set(AppPreferences.ENCRYPTION_KEY, key);
        }
        return key;
    }

    public void setPassword(String newPassword) {
        preferences.set(AppPreferences.PASSWORD, newPassword);
    }

    public void removePassword() {
        preferences.set(AppPreferences.PASSWORD, "");
    }
}
