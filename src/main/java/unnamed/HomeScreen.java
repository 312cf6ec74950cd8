/*
 * Stateless single object: callers share INSTANCE rather than creating their own.
 */
package unnamed;

/** Screen.Home. */
public final class HomeScreen {
    public static final HomeScreen INSTANCE = new HomeScreen();
}
