package unnamed;

/** A message shown to the user, sent through the EventBus. */
public final class AppMessage {
    public final String text;

    public AppMessage(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppMessage && text.equals(((AppMessage) other).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return "AppMessage(" + text + ")";
    }
}
