package unnamed;

/**
 * App-wide helpers that the screens and the background work call.
 */
public final class AppSupport {
    private AppSupport() {
    }
}
