package unnamed;

/** A container header: opcode, id, animation id, horizontal alignment. */
public final class OpHeaders {
    public static void write(OpBuffer buffer, int opcode, int id, int animationId, int horizontal) {
        buffer.writeOpcode(opcode);
        buffer.writeInt(id);
        buffer.writeInt(animationId);
        buffer.writeInt(horizontal);
    }
}
