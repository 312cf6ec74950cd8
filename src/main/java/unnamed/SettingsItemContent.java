package unnamed;

/** A settings row: the switch of one setting, or the import and export action. */
public final class SettingsItemContent implements TriFunction {
    private static final String[] SWITCH_LABELS = {"Secure mode", "Use system font", "Auto save", "Show notes names"};

    public final int textColor;
    public final ObservableState state;
    public final UnaryFunction toggle;
    public final byte which;
    public final NullaryFunction action;

    /** Switch row which (0 to 3): shows the state, calls toggle with the new value. */
    public SettingsItemContent(int textColor, ObservableState state, UnaryFunction toggle, byte which) {
        this.textColor = textColor;
        this.state = state;
        this.toggle = toggle;
        this.which = which;
        this.action = null;
    }

    /** The import and export row; its label tells whether a password protects exports. */
    public SettingsItemContent(ObservableState passwordState, int textColor, NullaryFunction action) {
        this.textColor = textColor;
        this.state = passwordState;
        this.toggle = null;
        this.which = -1;
        this.action = action;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changed) {
        UiComposer composer = (UiComposer) composerArg;
        if (action == null) {
            MaterialViews.toggle(composer, SWITCH_LABELS[which], (Boolean) state.getValue(), true, toggle::invoke)
                    .setTextColor(textColor);
        } else {
            boolean protectedExport = ((CharSequence) state.getValue()).length() > 0;
            MaterialViews.button(composer, protectedExport ? "Import / export (password protected)" : "Import / export", true, action::invoke);
        }
        return kotlin.Unit.INSTANCE;
    }
}
