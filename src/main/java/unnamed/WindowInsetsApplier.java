/*
 * Forwards window insets to an InsetsListener as InsetsSnapshot objects and returns the listener's
 * result as platform insets. Below API 30 it also records the raw insets, remembers the last
 * snapshot and requests another insets pass after each new one.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Field;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final InsetsListener listener;
    public final View view;

    public InsetsSnapshot lastInsets;

    public WindowInsetsApplier(View view, InsetsListener listener) {
        this.view = view;
        this.listener = listener;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View target, WindowInsets insets) {
        InsetsSnapshot snapshot = InsetsSnapshot.of(insets, target);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 30) {
            LegacyInsets.record(insets, this.view);
            // On older APIs, a snapshot equal to the last one is forwarded without storing it or
            // requesting insets again. The pass that requestApplyInsets triggers therefore ends
            // here instead of repeating.
            if (snapshot.equals(this.lastInsets)) {
                InsetsSnapshot unchanged = this.listener.onApplyInsets(target, snapshot);
                return unchanged.toWindowInsets();
            }
        }

        this.lastInsets = snapshot;
        InsetsSnapshot applied = this.listener.onApplyInsets(target, snapshot);
        if (sdk >= 30) {
            return applied.toWindowInsets();
        } else {
            // Reading the field loads the reflection helper class.
            Field field = InsetsReflection.cachedField;
            target.requestApplyInsets();
            return applied.toWindowInsets();
        }
    }
}
