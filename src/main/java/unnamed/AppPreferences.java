package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's password and key in SharedPreferences, each also held in a state that screens read, and the switches
 * as the settings data source last gave them.
 */
public final class AppPreferences {
    public static final String PASSWORD = "password";
    public static final String ENCRYPTION_KEY = "encryption_key";

    /** The StoredData that the settings data source (TaggedHolder kind 3) gave last; SettingsViewModel keeps it. */
    public final SnapshotValue switches = new SnapshotValue(StoredData.DEFAULT);
    private final SharedPreferences prefs;
    private final Map<String, SnapshotValue> states = new HashMap<>();

    public AppPreferences(Context context) {
        this.prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public SnapshotValue text(String key) {
        return states.computeIfAbsent(key, k -> new SnapshotValue(prefs.getString(k, "")));
    }

    /** The switch at a StoredData index. */
    public boolean isEnabled(int index) {
        return ((StoredData) switches.getValue()).flags()[index];
    }

    public void set(String key, String value) {
        prefs.edit().putString(key, value).apply();
        text(key).setValue(value);
    }
}
