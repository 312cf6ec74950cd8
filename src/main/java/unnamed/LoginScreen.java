/*
 * One stateless shared instance stands for the login screen.
 */
package unnamed;

/** Screen.Login. */
public final class LoginScreen {
    public static final LoginScreen INSTANCE = new LoginScreen();
}
