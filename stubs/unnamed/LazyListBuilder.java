// Stand-in for androidx.compose.foundation.lazy.LazyListScope and LazyColumn (Compose foundation, not served):
// the items with their keys and content types, composed in order, each in a group of its key.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;

public final class LazyListBuilder {
    public final List<Object> keys = new ArrayList<>();
    public final List<Object> contentTypes = new ArrayList<>();
    private final List<Function3<Object, Object, Object, Object>> contents = new ArrayList<>();

    public void item(Object key, Object contentType, Function3<Object, Object, Object, Object> content) {
        if (key != null && keys.contains(key)) {
            throw new IllegalArgumentException("Key \"" + key + "\" was already used.");
        }
        keys.add(key);
        contentTypes.add(contentType);
        contents.add(content);
    }

    // Kotlin's call with defaults (mask bit 0: no key).
    public static void itemWithDefaults(LazyListBuilder builder, Object key, Function3<Object, Object, Object, Object> content, int mask) {
        builder.item((mask & 1) != 0 ? null : key, null, content);
    }

    public void compose(UiComposer composer) {
        for (int i = 0; i < contents.size(); i++) {
            composer.startGroup(keys.get(i) != null ? keys.get(i) : i);
            contents.get(i).invoke(this, composer, 0);
            composer.endGroup();
        }
    }
}
