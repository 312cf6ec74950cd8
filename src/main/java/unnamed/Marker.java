package unnamed;

/** A type used only to mark a value, never for its state. */
public interface Marker {
}
