package unnamed;

import android.view.View;

/**
 * Receives a view's window insets and gives back the insets left for its children.
 */
public interface InsetsListener {
    InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets);
}
