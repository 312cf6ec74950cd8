package unnamed;

/** The content of an inline row: writes each of its children. */
public final class ChildEmitLambda extends EmitLambda {
    public ChildEmitLambda(AlignedNode node, EmitContext ctx, byte kind) {
        super(node, ctx, kind);
    }
}
