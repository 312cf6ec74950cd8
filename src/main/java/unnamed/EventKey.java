package unnamed;

/** Names a kind of event. */
public final class EventKey {
    public final String name;

    public EventKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "EventKey(" + name + ")";
    }
}
