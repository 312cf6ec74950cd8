/*
 * Implements LayoutScope by forwarding every unit conversion, density, font scale, layout
 * direction, lookahead and layout call unchanged to the wrapped DelegateScope. Construction also
 * runs the context's itemProvider callback once and keeps its result as cache, calls
 * SnapshotAccess.current, and creates an empty IndexedStore pool. None of the forwarding methods
 * read context, cache or pool.
 */
package unnamed;

import java.util.Map;

public final class DelegatingDensity implements LayoutScope {
    /**
     * Receives every LayoutScope call; this wrapper adds no conversion of its own.
     */
    public final DelegateScope density;
    public final ItemContentFactory context;
    public final LazyItemProvider cache;
    public final IndexedStore pool;

    public DelegatingDensity(ItemContentFactory context, DelegateScope density) {
        this.context = context;
        this.density = density;
        // context must be assigned first because cache is read through it; a result that is not a
        // LazyItemProvider fails here with ClassCastException.
        this.cache = (LazyItemProvider) this.context.itemProvider.run();
        // Called only for its effect; the returned value is discarded.
        SnapshotAccess.current();
        this.pool = new IndexedStore();
    }

    @Override
    public int roundToPxFromDp(float value) {
        return this.density.roundToPxFromDp(value);
    }

    @Override
    public float getDensity() {
        return this.density.getDensity();
    }

    @Override
    public LayoutResult layout(int width, int height, Map alignmentLines, Callback1 placementBlock) {
        return this.density.layout(width, height, alignmentLines, placementBlock);
    }

    @Override
    public LayoutResult layoutWithAlignment(int width, int height, Map alignmentLines, Callback1 alignmentLineOffset, Callback1 placementBlock) {
        return this.density.layoutWithAlignment(width, height, alignmentLines, alignmentLineOffset, placementBlock);
    }

    @Override
    public float getFontScale() {
        return this.density.getFontScale();
    }

    @Override
    public Direction getLayoutDirection() {
        return this.density.getLayoutDirection();
    }

    @Override
    public boolean isLookingAhead() {
        return this.density.isLookingAhead();
    }

    @Override
    public float toDpFromSizeValue(long value) {
        return this.density.toDpFromSizeValue(value);
    }

    @Override
    public float toSpFromSize(long value) {
        return this.density.toSpFromSize(value);
    }

    @Override
    public long toDpFromSize(long value) {
        return this.density.toDpFromSize(value);
    }

    @Override
    public float toDpFromInt(int value) {
        return this.density.toDpFromInt(value);
    }

    @Override
    public int roundToPx(long value) {
        return this.density.roundToPx(value);
    }

    @Override
    public long toPxFromSize(long value) {
        return this.density.toPxFromSize(value);
    }

    @Override
    public long toSizeFromPx(float value) {
        return this.density.toSizeFromPx(value);
    }

    @Override
    public long toSizeFromDp(float value) {
        return this.density.toSizeFromDp(value);
    }

    @Override
    public float toDpFromPx(float value) {
        return this.density.toDpFromPx(value);
    }

    @Override
    public float toSpFromDp(float value) {
        return this.density.toSpFromDp(value);
    }


}
