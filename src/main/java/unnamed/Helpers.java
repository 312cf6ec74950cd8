package unnamed;

/** Small shared helpers. */
public final class Helpers {
    /** prefix, the index, suffix. */
    public static String formatIndexed(int index, String prefix, String suffix) {
        return prefix + index + suffix;
    }

    /** Writes an op with three int values. */
    public static void writeOp(OpBuffer buffer, int opcode, int first, int second, int third) {
        buffer.writeOpcode(opcode);
        buffer.writeInt(first);
        buffer.writeInt(second);
        buffer.writeInt(third);
    }
}
