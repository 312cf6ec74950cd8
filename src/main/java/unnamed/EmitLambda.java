/*
 * Callback that writes a container's content: each child of node, in order, emits itself through
 * the same EmitContext. A child that is not a LayoutNode makes the cast fail.
 */
package unnamed;

/** A container's content: writes its children. */
public class EmitLambda implements Callback1 {
    public final AlignedNode node;
    public final EmitContext ctx;
    public final byte kind;

    public EmitLambda(AlignedNode node, EmitContext ctx, byte kind) {
        this.node = node;
        this.ctx = ctx;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object writer) {
        for (Object child : node.children) {
            ((LayoutNode) child).emit(ctx);
        }
        return kotlin.Unit.INSTANCE;
    }
}
