package unnamed;

/** A menu item: its label in a clickable row, and the count of items it acts on when several. */
public final class MenuItems {
    // Kotlin's call with defaults: mask bit 5 leaves enabled true.
    public static void item(ComposableBody label, Object modifier, int position, int count, ValueProvider onClick, boolean enabled, UiComposer composer, int changed, int defaults) {
        boolean isEnabled = (defaults & 32) != 0 || enabled;
        composer.startReplaceGroup(position);
        MaterialViews.clickableRow(composer, isEnabled, onClick::get, () -> {
            label.invoke(composer, 0);
            if (count > 1) {
                MaterialViews.text(composer, " (" + count + ")", 0);
            }
        });
        composer.endReplaceGroup(false);
    }
}
