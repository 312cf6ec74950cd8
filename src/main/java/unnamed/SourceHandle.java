package unnamed;

/** The source that a result came from. */
public interface SourceHandle {
}
