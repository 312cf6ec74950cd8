package unnamed;

import java.util.Map;

/**
 * A measure result: its size, its alignment lines and the blocks that place its children.
 */
public class LayoutResult {
    public final int width;
    public final int height;
    public final Map alignmentLines;
    public final Callback1 alignmentLineOffset;
    public final Callback1 placementBlock;

    public LayoutResult(int width, int height, Map alignmentLines, Callback1 alignmentLineOffset, Callback1 placementBlock) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.alignmentLineOffset = alignmentLineOffset;
        this.placementBlock = placementBlock;
    }

    /** Runs the alignment block, if any, then the placement block, each with this result. */
    public void placeChildren() {
        if (alignmentLineOffset != null) {
            alignmentLineOffset.invoke(this);
        }
        if (placementBlock != null) {
            placementBlock.invoke(this);
        }
    }
}
