package unnamed;

/** A state of stored data: not read yet, read with a version, or failed. */
public interface StateValue {
}
