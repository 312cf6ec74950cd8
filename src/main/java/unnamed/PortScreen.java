/*
 * Holds the single shared PortScreen instance in INSTANCE, and no other state.
 */
package unnamed;

/** Screen.Port. */
public final class PortScreen {
    public static final PortScreen INSTANCE = new PortScreen();
}
