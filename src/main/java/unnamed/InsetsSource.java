package unnamed;

/**
 * Window insets in pixels for each side.
 */
public interface InsetsSource {
    int getTop(DensityScope density);

    int getBottom(DensityScope density);

    int getLeft(DensityScope density, Direction direction);

    int getRight(DensityScope density, Direction direction);
}
