package unnamed;

/** Options handed to an InitializerComponent; the app passes none of its own. */
public final class InitOptions {
}
