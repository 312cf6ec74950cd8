package unnamed;

import android.util.Base64;

import java.security.SecureRandom;

/** State and actions of the settings screen. */
public final class SettingsViewModel {
    public final AppPreferences preferences;
    public final MutableValue keysShown = new SnapshotValue(false);
    public final SnapshotValue encryptionKeys = new SnapshotValue("");
    public final SnapshotValue password;

    public SettingsViewModel(AppPreferences preferences) {
        this.preferences = preferences;
        this.password = preferences.text(AppPreferences.PASSWORD);
    }

    public UnaryFunction toggle(String key) {
        return enabled -> {
            preferences.set(key, (Boolean) enabled);
            return kotlin.Unit.INSTANCE;
        };
    }

    /** Shows the app's encryption key, made on first use, or hides it again. */
    public void toggleKeysShown() {
        boolean show = !(Boolean) keysShown.getValue();
        encryptionKeys.setValue(show ? encryptionKey() : "");
        keysShown.setValue(show);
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
