package unnamed;

import java.io.File;

/** The app's settings, kept as StoredData in a JSON file. */
public final class SettingsStore {
    public final MutableStore dataStore;

    public SettingsStore(File file) {
        this.dataStore = new MutableStore(file, StoredData.DEFAULT);
    }
}
