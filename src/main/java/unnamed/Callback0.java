package unnamed;

/**
 * A callback without arguments that gives back a value.
 */
public interface Callback0 {
    Object run();
}
