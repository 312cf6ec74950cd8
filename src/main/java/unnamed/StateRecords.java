package unnamed;

/** The record of a state list that a reader sees: a copy of its items at the time of the read. */
public final class StateRecords {
    public final ItemList list;

    public StateRecords(ItemList list) {
        this.list = list;
    }

    public static StateRecords readable(StateList stateList) {
        return new StateRecords(new ItemList(stateList.toArray()));
    }
}
