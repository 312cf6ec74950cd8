package unnamed;

/**
 * Common base of the immutable layout value types (text layout parameters, vector groups).
 */
public abstract class LayoutParamsBase {
}
