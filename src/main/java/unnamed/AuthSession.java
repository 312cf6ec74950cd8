package unnamed;

/**
 * One prompt session: the handler that shows the prompt and receives its result.
 */
public final class AuthSession {
    public final PromptAuthHandler handler;

    public AuthSession(PromptAuthHandler handler) {
        this.handler = handler;
    }
}
