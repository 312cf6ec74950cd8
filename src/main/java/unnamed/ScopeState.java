/*
 * Answers density, font scale, direction and look-ahead from its own fields, or from the base's
 * fields when a base is set, and then its own values are ignored. The layout calls only wrap their
 * arguments into a LayoutResult and do no measuring.
 */
package unnamed;

import java.util.Map;

/**
 * A layout scope that holds its direction, density and font scale in fields. A scope made with a
 * base reads those from the base.
 */
public final class ScopeState implements DelegateScope {
    public final ScopeState base;
    public Direction layoutDirection = Direction.Ltr;
    public float density = 1.0F;
    public float fontScale = 1.0F;
    public boolean lookingAhead;

    public ScopeState(ScopeState base) {
        this.base = base;
    }

    /**
     * Only one level is followed: the base's fields are read directly, so a base that itself has a
     * base answers with its own fields.
     */
    private ScopeState source() {
        return base != null ? base : this;
    }

    @Override
    public float getDensity() {
        return source().density;
    }

    @Override
    public float getFontScale() {
        return source().fontScale;
    }

    @Override
    public Direction getLayoutDirection() {
        return source().layoutDirection;
    }

    @Override
    public boolean isLookingAhead() {
        return source().lookingAhead;
    }

    @Override
    public LayoutResult layout(int width, int height, Map alignmentLines, Callback1 placementBlock) {
        // The null alignment-line offset is what tells a plain layout apart from
        // layoutWithAlignment.
        return new LayoutResult(width, height, alignmentLines, null, placementBlock);
    }

    @Override
    public LayoutResult layoutWithAlignment(int width, int height, Map alignmentLines, Callback1 alignmentLineOffset, Callback1 placementBlock) {
        return new LayoutResult(width, height, alignmentLines, alignmentLineOffset, placementBlock);
    }
}
