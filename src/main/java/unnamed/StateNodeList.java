package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The nodes waiting on a pending state. A list that holds nodes is itself an active pending
 * state whose result list is the list itself.
 */
public final class StateNodeList extends CopyOnWriteArrayList<Object> implements PendingState {
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public StateNodeList getResult() {
        return this;
    }
}
