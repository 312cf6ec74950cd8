package unnamed;

/** A value saved through its kotlinx-serialization serializer. */
public interface SavedValue {
}
