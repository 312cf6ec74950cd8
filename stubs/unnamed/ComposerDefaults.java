// Stand-in for androidx.compose.runtime.Composer.Companion (Compose runtime, not served).
package unnamed;

public final class ComposerDefaults {
    public static final EmptyMarker EMPTY = new EmptyMarker();
}
