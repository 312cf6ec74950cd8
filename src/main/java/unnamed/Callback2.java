package unnamed;

/**
 * A callback with two arguments that gives back a value; a measure policy is invoked with its
 * scope and the constraints.
 */
public interface Callback2 {
    Object invoke(Object first, Object second);
}
