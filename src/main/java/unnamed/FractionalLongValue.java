/*
 * Each run reads a fraction from source, eases it with Easings.DEFAULT and interpolates between
 * range.start and range.end, returning the result as a PackedLong.
 */
package unnamed;

public final class FractionalLongValue implements Callback0 {
    public final Callback0 source;
    public final LongBounds range;

    public FractionalLongValue(LongBounds range, Callback0 source) {
        this.range = range;
        this.source = source;
    }

    @Override
    public final Object run() {
        // source must return a Number, or this cast fails.
        float f = ((Number) this.source.run()).floatValue();
        LongBounds bounds = this.range;
        long start = bounds.start;
        long end = bounds.end;
        long value = Interpolation.interpolate(Easings.DEFAULT.transform(f), start, end);
        return new PackedLong(value);
    }
}
