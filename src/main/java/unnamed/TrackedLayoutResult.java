package unnamed;

/**
 * Wraps a policy's result with the slot index the measure ended on. Placing restores that index
 * on the owner (kind 0: the lookahead index, otherwise the current index), then places the result.
 */
public final class TrackedLayoutResult extends LayoutResult {
    public final LayoutState owner;
    public final int index;
    public final LayoutResult result;
    public final byte kind;

    public TrackedLayoutResult(LayoutResult delegate, LayoutState owner, int index, LayoutResult result, byte kind) {
        super(delegate.width, delegate.height, delegate.alignmentLines, null, null);
        this.owner = owner;
        this.index = index;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void placeChildren() {
        if (kind == 0) {
            owner.lookaheadIndex = index;
        } else {
            owner.currentIndex = index;
        }
        result.placeChildren();
    }
}
