package unnamed;

/** An event kept until it can be delivered. */
public final class PendingEvent {
    public final EventKey key;
    public final Object value;

    public PendingEvent(EventKey key, Object value) {
        this.key = key;
        this.value = value;
    }
}
