package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** A project element of a coroutine context, kept under its key like any stdlib element. */
public abstract class ContextElement extends AbstractCoroutineContextElement {
    protected ContextElement(CoroutineContext.Key<?> key) {
        super(key);
    }
}
