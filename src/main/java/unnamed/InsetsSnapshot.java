/*
 * Wraps a WindowInsets so it can be compared and hashed as a value; of builds one from the insets
 * alone, and toWindowInsets hands the same object back.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

/**
 * Window insets as one value: two snapshots are equal when their platform insets are.
 */
public final class InsetsSnapshot {
    public final WindowInsets insets;

    public InsetsSnapshot(WindowInsets insets) {
        this.insets = insets;
    }

    public static InsetsSnapshot of(WindowInsets insets, View view) {
        return new InsetsSnapshot(insets);
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }

    @Override
    public boolean equals(Object other) {
        // Objects.equals makes two snapshots holding null insets equal, and otherwise defers to
        // WindowInsets.equals.
        return this == other || other instanceof InsetsSnapshot && Objects.equals(insets, ((InsetsSnapshot) other).insets);
    }

    @Override
    public int hashCode() {
        // A null inset hashes to 0, which keeps hashCode in step with equals.
        return insets == null ? 0 : insets.hashCode();
    }
}
