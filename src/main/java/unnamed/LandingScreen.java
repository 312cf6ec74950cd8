/*
 * Stands for the landing screen as one shared instance, INSTANCE.
 */
package unnamed;

/** Screen.Landing. */
public final class LandingScreen {
    public static final LandingScreen INSTANCE = new LandingScreen();
}
