package unnamed;

/**
 * The outline a LayoutFactory builds for a size, direction and density.
 */
public final class ShapeOutline {
}
