// Stand-in for the marker of androidx.compose.runtime.Composer.Empty (Compose runtime, not served): what
// rememberedValue() gives for a slot nothing was stored in yet.
package unnamed;

public final class EmptyMarker {
}
