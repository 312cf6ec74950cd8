package unnamed;

/** Marks a class that holds a value for others. */
public interface Holder {
}
