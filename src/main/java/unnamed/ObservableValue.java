package unnamed;

/** A value that can be read at any time and whose changes can be observed. */
public interface ObservableValue {
    Object getValue();
}
