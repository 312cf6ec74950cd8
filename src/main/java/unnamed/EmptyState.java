/*
 * PendingState that carries only an active flag and no result list: getResult returns null, and
 * toString renders Empty{Active} or Empty{New}.
 */
package unnamed;

public final class EmptyState implements PendingState {
    /**
     * Fixed at construction and reported unchanged by isActive.
     */
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final StateNodeList getResult() {
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Empty{");
        builder.append(active ? "Active" : "New");
        builder.append('}');
        return builder.toString();
    }
}
