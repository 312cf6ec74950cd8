package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.coroutines.Continuation;

/** Widget prefs: receiver class names under PROVIDERS_KEY, each provider name under its own key. */
public final class WidgetProviderStore {
    public static final PrefKey PROVIDERS_KEY = new PrefKey("list::Providers");
    public static final WidgetProviderStore INSTANCE = new WidgetProviderStore();

    public final MutableStore dataStore = new MutableStore(null, new MutablePrefs(new LinkedHashMap(), true));

    /** Records the receivers and their providers. */
    public Object updateReceivers(ArrayList receivers, Continuation continuation) {
        return dataStore.updateData(new SuspendBlockImpl(receivers, null, (byte) 5), continuation);
    }

    /** Removes receivers not in activeNames, with their provider keys. */
    public Object removeStaleReceivers(Set activeNames, Continuation continuation) {
        return dataStore.updateData(new SuspendBlockImpl(activeNames, null, (byte) 6), continuation);
    }
}
