/*
 * Returns the accessibility delegate currently set on the given view, unchanged.
 */
package unnamed;

import android.view.View;

public abstract class AccessibilityDelegates {

    public static View.AccessibilityDelegate getDelegate(View view) {
        return view.getAccessibilityDelegate();
    }

}
