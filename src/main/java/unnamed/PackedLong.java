package unnamed;

/**
 * Two floats packed into one long: the first in the high 32 bits, the second in the low 32 bits.
 */
public final class PackedLong {
    public final long value;

    public PackedLong(long value) {
        this.value = value;
    }

    public static long pack(float first, float second) {
        return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
    }

    public static float first(long packed) {
        return Float.intBitsToFloat((int) (packed >>> 32));
    }

    public static float second(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackedLong && ((PackedLong) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return "(" + first(value) + ", " + second(value) + ")";
    }
}
