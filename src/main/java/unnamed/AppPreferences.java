package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** The app's settings in SharedPreferences, each also held in a state that screens read. */
public final class AppPreferences {
    public static final String SECURE_MODE = "secure_mode";
    public static final String SYSTEM_FONT = "system_font";
    public static final String AUTO_SAVE = "auto_save";
    public static final String SHOW_NOTES_NAMES = "show_notes_names";
    public static final String USE_BIOMETRICS = "use_biometrics";
    public static final String PASSWORD = "password";
    public static final String ENCRYPTION_KEY = "encryption_key";

    private final SharedPreferences prefs;
    private final Map<String, SnapshotValue> states = new HashMap<>();

    public AppPreferences(Context context) {
        this.prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public SnapshotValue flag(String key) {
        return states.computeIfAbsent(key, k -> new SnapshotValue(prefs.getBoolean(k, false)));
    }

    public SnapshotValue text(String key) {
        return states.computeIfAbsent(key, k -> new SnapshotValue(prefs.getString(k, "")));
    }

    public boolean isEnabled(String key) {
        return (Boolean) flag(key).getValue();
    }

    public void set(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        (value instanceof Boolean ? editor.putBoolean(key, (Boolean) value) : editor.putString(key, (String) value)).apply();
        (value instanceof Boolean ? flag(key) : text(key)).setValue(value);
    }
}
