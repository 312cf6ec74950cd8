package unnamed;

import android.content.Context;

/**
 * The settings list's items that take nothing from the screen: the divider and the about row.
 */
public final class SettingsSingletons {
    public static final ComposableBlock divider = new ComposableBlock(-1580245183, false, (TriFunction) (scope, composer, changed) -> {
        MaterialViews.divider((UiComposer) composer);
        return kotlin.Unit.INSTANCE;
    });

    /** The app's name. */
    public static final ComposableBlock aboutInfo = new ComposableBlock(1044396322, false, (TriFunction) (scope, composer, changed) -> {
        Context context = ((UiComposer) composer).getContext();
        MaterialViews.text((UiComposer) composer, context.getApplicationInfo().loadLabel(context.getPackageManager()), 0);
        return kotlin.Unit.INSTANCE;
    });
}
