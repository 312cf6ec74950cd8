package unnamed;

import java.util.Map;

/**
 * The scope a measure policy runs in: density, layout direction, lookahead state, and the layout
 * calls that make the measure result.
 */
public interface LayoutScope extends DensityScope {
    /** A result of the given size whose placement runs placementBlock. */
    LayoutResult layout(int width, int height, Map alignmentLines, Callback1 placementBlock);

    /** As layout, with a block that sets alignment line offsets before placement. */
    LayoutResult layoutWithAlignment(int width, int height, Map alignmentLines, Callback1 alignmentLineOffset, Callback1 placementBlock);

    Direction getLayoutDirection();

    boolean isLookingAhead();
}
