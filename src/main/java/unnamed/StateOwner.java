package unnamed;

/** Owns a state that others read as a flow. */
public interface StateOwner {
}
