package unnamed;

import kotlin.coroutines.CoroutineContext;

/** The app's default element of a coroutine context. */
public final class ContextDefaults extends ContextElement {
    public static final CoroutineContext.Key<ContextDefaults> KEY = new CoroutineContext.Key<ContextDefaults>() {
    };
    public static final ContextElement DEFAULT = new ContextDefaults();

    private ContextDefaults() {
        super(KEY);
    }
}
