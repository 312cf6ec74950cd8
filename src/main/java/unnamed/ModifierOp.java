/*
 * Holds one layout modifier as an opcode with float operands and appends it, opcode byte first, to
 * the op stream of a scope that is still open.
 */
package unnamed;

/** A layout modifier: opcode and float values. */
public final class ModifierOp {
    public final int opcode;
    public final float[] values;

    public ModifierOp(int opcode, float... values) {
        this.opcode = opcode;
        this.values = values;
    }

    public void writeTo(EmitScope scope) {
        // Once the scope is closed nothing more may be appended, and the check fails before any
        // byte is written.
        if (scope.closed) {
            throw new IllegalStateException("Modifier written after its scope was closed");
        }
        OpBuffer buffer = scope.emitter.writer;
        buffer.writeOpcode(opcode);
        for (float value : values) {
            buffer.writeFloat(value);
        }
    }
}
