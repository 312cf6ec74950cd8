package unnamed;

/** Told of each value as it is appended, and of the end of the values. */
public interface ValueListener {
    void onAppend(Object item);

    void onEnd();
}
