package unnamed;

/** Delivers keyed events. May answer null or IGNORED when it cannot take an event. */
public interface Dispatcher {
    DispatchResult dispatch(EventKey key, Object value);
}
