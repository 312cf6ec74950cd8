/*
 * Loading this class runs LibraryBootstrap.ensureLoaded; the constructor keeps nothing from its
 * options.
 */
package unnamed;

public final class LibraryInitializer implements InitializerComponent {
    public LibraryInitializer(InitOptions options) {}

    static {
        LibraryBootstrap.ensureLoaded();
    }
}
