package unnamed;

/** Hands an event to whoever can take it now, or keeps it for later. */
public interface EventDispatcher {
    DispatchResult tryDispatch(EventKey key, Object value);
}
