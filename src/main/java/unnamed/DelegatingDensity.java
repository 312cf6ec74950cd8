package unnamed;

import java.util.Map;

public final class DelegatingDensity implements LayoutScope {
    public final DelegateScope density;
    public final ItemContentFactory context;
    public final LazyItemProvider cache;
    public final IndexedStore pool;

    public DelegatingDensity(ItemContentFactory context, DelegateScope density) {
        this.context = context;
        this.density = density;
        this.cache = (LazyItemProvider) this.context.itemProvider.run();
        SnapshotAccess.current();
        this.pool = new IndexedStore();
    }

    @Override
    public int roundToPxFromDp(float $this$roundToPx_u2dMRFUl_Uw) {
        return this.density.roundToPxFromDp($this$roundToPx_u2dMRFUl_Uw);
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
    public float toDpFromSizeValue(long $this$toDpFromSizeValue_u2dGaN1DYA) {
        return this.density.toDpFromSizeValue($this$toDpFromSizeValue_u2dGaN1DYA);
    }

    @Override
    public float toSpFromSize(long $this$toSpFromSize_u2dGaN1DYA) {
        return this.density.toSpFromSize($this$toSpFromSize_u2dGaN1DYA);
    }

    @Override
    public long toDpFromSize(long $this$toDpFromSize_u2dGaN1DYA) {
        return this.density.toDpFromSize($this$toDpFromSize_u2dGaN1DYA);
    }

    @Override
    public float toDpFromInt(int $this$toDpFromInt) {
        return this.density.toDpFromInt($this$toDpFromInt);
    }

    @Override
    public int roundToPx(long $this$roundToPx_u2dGaN1DYA) {
        return this.density.roundToPx($this$roundToPx_u2dGaN1DYA);
    }

    @Override
    public long toPxFromSize(long $this$toPxFromSize_u2dGaN1DYA) {
        return this.density.toPxFromSize($this$toPxFromSize_u2dGaN1DYA);
    }

    @Override
    public long toSizeFromPx(float $this$toSizeFromPx) {
        return this.density.toSizeFromPx($this$toSizeFromPx);
    }

    @Override
    public long toSizeFromDp(float $this$toSizeFromDp_u2dMRFUl_Uw) {
        return this.density.toSizeFromDp($this$toSizeFromDp_u2dMRFUl_Uw);
    }

    @Override
    public float toDpFromPx(float $this$toDpFromPx) {
        return this.density.toDpFromPx($this$toDpFromPx);
    }

    @Override
    public float toSpFromDp(float $this$toSpFromDp_u2dMRFUl_Uw) {
        return this.density.toSpFromDp($this$toSpFromDp_u2dMRFUl_Uw);
    }


}
