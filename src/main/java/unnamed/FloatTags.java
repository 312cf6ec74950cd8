package unnamed;

/** Float ids: a NaN whose low 22 bits carry the id. */
public final class FloatTags {
    public static final int TAG_MASK = 0x3FFFFF;

    public static float tagged(int id) {
        return Float.intBitsToFloat(id | 0xFF800000);
    }

    public static int tagOf(float value) {
        return Float.floatToRawIntBits(value) & TAG_MASK;
    }
}
