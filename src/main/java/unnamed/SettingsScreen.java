/*
 * Holds the one shared settings-screen instance, which carries no state.
 */
package unnamed;

/** Screen.Settings. */
public final class SettingsScreen {
    public static final SettingsScreen INSTANCE = new SettingsScreen();
}
