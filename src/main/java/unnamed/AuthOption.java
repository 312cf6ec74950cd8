package unnamed;

/**
 * A fallback the prompt offers instead of biometrics, and what runs when the user picks it.
 */
public final class AuthOption {
    public final String label;
    public final Runnable action;

    public AuthOption(String label, Runnable action) {
        this.label = label;
        this.action = action;
    }
}
