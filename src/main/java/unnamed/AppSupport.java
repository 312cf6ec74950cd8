package unnamed;

/**
 * App-wide helpers that the screens and the background work call.
 */
public final class AppSupport {
    public static final ComposableBody firstMenuContent = menuLabel(-1370419214, "Open");
    public static final ComposableBody secondMenuContent = menuLabel(-1370419213, "Rename");
    public static final ComposableBody thirdMenuContent = menuLabel(-1370419212, "Delete");

    private static ComposableBody menuLabel(int key, String label) {
        return new ComposableBlock(key, false, (kotlin.jvm.functions.Function2<Object, Object, Object>) (composer, changed) -> MaterialViews.text((UiComposer) composer, label, 0));
    }

    public static void actionButton(IconResource icon, ValueProvider onClick, Object modifier, boolean selected, Object tint, Object contentDescription, UiComposer composer, int changed) {
        MaterialViews.button(composer, icon.label(composer.getContext()), true, onClick::get).setSelected(selected);
    }

    /** The icon's button opens a drop-down of the entries, left out once its exit has ended; an entry's click runs it and closes it. */
    public static void menuButton(IconResource icon, ListHolder entries, Object modifier, boolean selected, Object tint, Object contentDescription, UiComposer composer, int changed, int defaults) {
        MutableValue expanded = (MutableValue) composer.remember(() -> new SnapshotValue(false));
        VisibilityTransition visibility = (VisibilityTransition) composer.remember(VisibilityTransition::new);
        boolean open = (Boolean) expanded.getValue();
        MaterialViews.button(composer, icon.label(composer.getContext()), true, () -> expanded.setValue(!open)).setSelected(selected);
        visibility.animateTo(open);
        visibility.transition.settle(visibility.targetPhase.getValue());
        if (!(Boolean) new StateAction(visibility, (byte) 1).run()) {
            for (Object entry : entries.entries) {
                MaterialViews.button(composer, ((ListEntry) entry).label, true, () -> {
                    ((ListEntry) entry).onClick.get();
                    new StateAction(expanded, (byte) 0).run();
                });
            }
        }
    }

    /** Hands a failure that nobody awaits to the context's exception handler, else to the thread's uncaught handler. */
    public static void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }

    private AppSupport() {
    }
}
