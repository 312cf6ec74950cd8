package unnamed;

/** A widget layout node that writes itself to the op stream. */
public abstract class LayoutNode {
    public abstract void emit(EmitContext ctx);
}
