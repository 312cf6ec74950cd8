package unnamed;

/**
 * Linear interpolation of packed pairs.
 */
public final class Interpolation {
    private Interpolation() {
    }

    /** Each half of start moves toward the same half of end by fraction (0 gives start, 1 gives end). */
    public static long interpolate(float fraction, long start, long end) {
        return PackedLong.pack(lerp(PackedLong.first(start), PackedLong.first(end), fraction),
                lerp(PackedLong.second(start), PackedLong.second(end), fraction));
    }

    private static float lerp(float start, float end, float fraction) {
        return (1.0F - fraction) * start + fraction * end;
    }
}
