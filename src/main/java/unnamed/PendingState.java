package unnamed;

/**
 * A state that is not finished yet: it is either active or new, and may hold the list of nodes
 * waiting for its result.
 */
public interface PendingState {
    boolean isActive();

    StateNodeList getResult();
}
