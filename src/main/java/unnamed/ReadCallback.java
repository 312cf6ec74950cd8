package unnamed;

/** Told of each state read inside a snapshot. */
public interface ReadCallback {
    void onRead(Object state);
}
