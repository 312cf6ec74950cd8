// Stand-in for the androidx.compose.material3 composables Text, Switch, TextButton and HorizontalDivider and for
// a clickable Row (Compose UI, not served): each adds a plain Android view to the composer's current container.
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.function.Consumer;

public final class MaterialViews {
    public static TextView text(UiComposer composer, CharSequence text, int color) {
        TextView view = new TextView(composer.getContext());
        view.setText(text);
        if (color != 0) {
            view.setTextColor(color);
        }
        composer.addView(view);
        return view;
    }

    public static Switch toggle(UiComposer composer, CharSequence label, boolean checked, boolean enabled, Consumer<Boolean> onCheckedChange) {
        Switch view = new Switch(composer.getContext());
        view.setText(label);
        view.setChecked(checked);
        view.setEnabled(enabled);
        view.setOnCheckedChangeListener((button, isChecked) -> onCheckedChange.accept(isChecked));
        composer.addView(view);
        return view;
    }

    public static Button button(UiComposer composer, CharSequence label, boolean enabled, Runnable onClick) {
        Button view = new Button(composer.getContext());
        view.setText(label);
        clickable(view, enabled, onClick);
        composer.addView(view);
        return view;
    }

    public static void divider(UiComposer composer) {
        View view = new View(composer.getContext());
        view.setMinimumHeight(1);
        view.setBackgroundColor(0x1F000000);
        composer.addView(view);
    }

    /** A row that runs onClick when clicked, with the children composed into it. */
    public static void clickableRow(UiComposer composer, boolean enabled, Runnable onClick, Runnable children) {
        LinearLayout row = new LinearLayout(composer.getContext());
        clickable(row, enabled, onClick);
        composer.inside(row, children);
    }

    private static void clickable(View view, boolean enabled, Runnable onClick) {
        view.setEnabled(enabled);
        view.setOnClickListener(v -> {
            if (v.isEnabled()) {
                onClick.run();
            }
        });
    }
}
