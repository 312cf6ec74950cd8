/*
 * Builds a ShapeOutline from a packed size, layout direction and density.
 */
package unnamed;

public interface LayoutFactory {
    ShapeOutline create(long size, Direction layoutDirection, DensityScope density);
}
