package unnamed;

import android.view.View;
import android.view.WindowInsets;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Before API 30 the platform has no insets animation callbacks; the last insets each view was
 * given are recorded here instead.
 */
public final class LegacyInsets {
    private static final Map<View, WindowInsets> LAST = new WeakHashMap<>();

    private LegacyInsets() {
    }

    public static synchronized void record(WindowInsets insets, View view) {
        LAST.put(view, insets);
    }
}
