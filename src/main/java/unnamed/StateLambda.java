package unnamed;

/**
 * A composable showing a state's text; kind 12 is the shown encryption keys row.
 */
public final class StateLambda implements TriFunction {
    public final ObservableState state;
    public final byte kind;

    public StateLambda(ObservableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changed) {
        MaterialViews.text((UiComposer) composerArg, String.valueOf(state.getValue()), 0);
        return kotlin.Unit.INSTANCE;
    }
}
