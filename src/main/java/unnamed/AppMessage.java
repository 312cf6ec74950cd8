package unnamed;

/** A message shown to the user, sent through the EventBus. */
public final class AppMessage {
    public final String text;

    public AppMessage(String text) {
        this.text = text;
    }
}
