package unnamed;

/**
 * Screen density and font scale, with the unit conversions made from them. Sizes are two floats
 * packed into a long (PackedLong); text sizes carry their sp value as float bits in the low 32 bits.
 */
public interface DensityScope {
    float getDensity();

    float getFontScale();

    /** dp to whole pixels, rounded; an infinite size gives Integer.MAX_VALUE. */
    default int roundToPxFromDp(float dp) {
        float px = dp * getDensity();
        return Float.isInfinite(px) ? Integer.MAX_VALUE : Math.round(px);
    }

    /** A text size in sp to dp. */
    default float toDpFromSizeValue(long textSize) {
        return Float.intBitsToFloat((int) textSize) * getFontScale();
    }

    /** The sp value of a text size. */
    default float toSpFromSize(long textSize) {
        return Float.intBitsToFloat((int) textSize);
    }

    /** A pixel size to a dp size. */
    default long toDpFromSize(long size) {
        return PackedLong.pack(toDpFromPx(PackedLong.first(size)), toDpFromPx(PackedLong.second(size)));
    }

    default float toDpFromInt(int px) {
        return px / getDensity();
    }

    /** A text size to whole pixels, rounded. */
    default int roundToPx(long textSize) {
        return Math.round(toDpFromSizeValue(textSize) * getDensity());
    }

    /** A dp size to a pixel size. */
    default long toPxFromSize(long dpSize) {
        float density = getDensity();
        return PackedLong.pack(PackedLong.first(dpSize) * density, PackedLong.second(dpSize) * density);
    }

    /** Pixels to a text size in sp. */
    default long toSizeFromPx(float px) {
        return toSizeFromDp(toDpFromPx(px));
    }

    /** dp to a text size in sp. */
    default long toSizeFromDp(float dp) {
        return Float.floatToRawIntBits(dp / getFontScale()) & 0xFFFFFFFFL;
    }

    default float toDpFromPx(float px) {
        return px / getDensity();
    }

    default float toSpFromDp(float dp) {
        return dp / getFontScale();
    }
}
