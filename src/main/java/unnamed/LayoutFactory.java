package unnamed;

public interface LayoutFactory {
    /**
     * Builds a ShapeOutline from a packed long, a Direction and a DensityScope.
     */
    ShapeOutline create(long offset, Direction layoutSpec, DensityScope constraints);
}
