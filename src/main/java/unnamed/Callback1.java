package unnamed;

/**
 * A callback with one argument that gives back a value (a draw, placement or content block).
 */
public interface Callback1 {
    Object invoke(Object value);
}
