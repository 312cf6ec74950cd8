/*
 * Immutable value holding the text, item list, line limit, two brush and size pairs, spacing,
 * alignment, flags and shadow settings used to lay out text. Its equals and hashCode work field by
 * field, so equal settings compare and hash alike.
 */
package unnamed;

import java.util.List;

public final class TextLayoutParams extends LayoutParamsBase {
    public final int alignment;
    public final PaintBrush brushA;
    public final float sizeA;
    public final PaintBrush brushB;
    public final float sizeB;
    public final float spacing;
    public final int flags;
    public final String text;
    public final List items;
    public final int maxLines;

    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final float shadowAlpha;

    /**
     * Stores every argument as given; equals and hashCode dereference text and items, so neither
     * may be null for those methods to work.
     */
    public TextLayoutParams(String text, List items, int maxLines, PaintBrush brushA, float sizeA, PaintBrush brushB, float sizeB, float spacing, int alignment, int flags,
                            float shadowDx, float shadowDy, float shadowRadius, float shadowAlpha) {
        this.text = text;
        this.items = items;
        this.maxLines = maxLines;
        this.brushA = brushA;
        this.sizeA = sizeA;
        this.brushB = brushB;
        this.sizeB = sizeB;
        this.spacing = spacing;
        this.alignment = alignment;
        this.flags = flags;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.shadowRadius = shadowRadius;
        this.shadowAlpha = shadowAlpha;
    }

    /**
     * Requires exactly the same class, so an instance of a subclass never equals this one. Floats
     * compare with ==, so NaN never matches itself and 0.0 matches -0.0; brushes and items go
     * through areEqual.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        TextLayoutParams other = (TextLayoutParams) obj;
        return text.equals(other.text)
                && KotlinSupport.areEqual(brushA, other.brushA) &&
                sizeA == other.sizeA && KotlinSupport.areEqual(brushB, other.brushB) &&
                sizeB == other.sizeB && spacing == other.spacing &&
                alignment == other.alignment && flags == other.flags &&
                shadowDx == other.shadowDx && shadowDy == other.shadowDy && shadowRadius == other.shadowRadius && shadowAlpha == other.shadowAlpha && maxLines == other.maxLines && KotlinSupport.areEqual(items, other.items);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in a fixed order, each step adding a field's hash and multiplying by
        // 31, with the helpers receiving 31 as well; a null brush counts as 0. maxLines is added
        // last without a multiply, so maxLines 3 adds exactly 3 to the folded value.
        int result = text.hashCode() * 31;
        result = (items.hashCode() + result) * 31;
        result = (result + (brushA != null ? brushA.hashCode() : 0)) * 31;
        result = HashHelper.mixFloat(sizeA, result, 31);
        result = (result + (brushB != null ? brushB.hashCode() : 0)) * 31;
        result = HashHelper.mixFloat(sizeB, result, 31);
        result = HashHelper.mixFloat(spacing, result, 31);
        result = HashHelper.mixInt(alignment, result, 31);
        result = HashHelper.mixInt(flags, result, 31);
        result = HashHelper.mixFloat(shadowDx, result, 31);
        result = HashHelper.mixFloat(shadowDy, result, 31);
        result = HashHelper.mixFloat(shadowRadius, result, 31);
        result = HashHelper.mixFloat(shadowAlpha, result, 31);
        return Integer.hashCode(maxLines) + result;
    }
}
