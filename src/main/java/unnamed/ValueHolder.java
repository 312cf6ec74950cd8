package unnamed;

/** A cell that holds one HeldValue and can be copied. */
public interface ValueHolder {
    ValueHolder copy();

    HeldValue getValue();

    void setValue(HeldValue value);
}
