package unnamed;

/** Thins out an ordered set by the keys of its elements. */
public interface KeyedSetPruner {
    void removeMatching(LinkedSetView view);

    boolean isSameKey(Object first, Object second);
}
