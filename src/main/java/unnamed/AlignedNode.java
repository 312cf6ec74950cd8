package unnamed;

import java.util.ArrayList;

public final class AlignedNode extends LayoutNode {
    public final ModifierChain root;
    public final int alignmentFlag;
    public final int alignmentCode;
    public final ArrayList children = new ArrayList();
    public final byte kind;

    public AlignedNode(ColumnElement subMap, EmitContext context) {
        kind = 1;
        int value;
        switch (subMap.horizontalAlignment) {
            case 0:
                value = 1;
                break;
            case 1:
                value = 2;
                break;
            case 2:
                value = 3;
                break;
            default:
                Failures.fail("Unexpected alignment: " + HorizontalAlignmentNames.nameOf(subMap.horizontalAlignment));
                throw null;
        }

        this.alignmentFlag = value;
        switch (subMap.verticalAlignment) {
            case 0:
                value = 4;
                break;
            case 1:
                value = 2;
                break;
            case 2:
                value = 5;
                break;
            default:
                Failures.fail("Unexpected alignment: " + VerticalAlignmentNames.nameOf(subMap.verticalAlignment));
                throw null;
        }

        this.alignmentCode = value;
        this.root = ModifierConversions.convert(subMap.modifier, context);
        this.children.addAll(ChildConversions.convert(subMap, context));
    }

    public AlignedNode(BoxElement option, EmitContext context) {
        super();
        this.kind = 0;
        CombinedAlignment alignment = option.alignment;
        int value;
        int horizontal = alignment.horizontal ? 1 : 0;
        switch (horizontal) {
            case 0:
                value = 1;
                break;
            case 1:
                value = 2;
                break;
            case 2:
                value = 3;
                break;
            default:
                Failures.fail("Unexpected alignment: " + HorizontalAlignmentNames.nameOf(horizontal));
                throw null;
        }

        this.alignmentFlag = value;
        int vertical = alignment.vertical ? 1 : 0;
        switch (vertical) {
            case 0:
                value = 4;
                break;
            case 1:
                value = 2;
                break;
            case 2:
                value = 5;
                break;
            default:
                Failures.fail("Unexpected alignment: " + VerticalAlignmentNames.nameOf(vertical));
                throw null;
        }

        this.alignmentCode = value;
        this.root = ModifierConversions.convert(option.modifier, context);
        this.children.addAll(ChildConversions.convert(option, context));
    }

    public AlignedNode(RowElement directive, EmitContext context) {
        super();
        this.kind = 2;

        int value;
        switch (directive.horizontalAlignment) {
            case 0:
                value = 1;
                break;
            case 1:
                value = 2;
                break;
            case 2:
                value = 3;
                break;
            default:
                Failures.fail("Unexpected alignment: " + HorizontalAlignmentNames.nameOf(directive.horizontalAlignment));
                throw null;
        }

        this.alignmentFlag = value;
        switch (directive.verticalAlignment) {
            case 0:
                value = 4;
                break;
            case 1:
                value = 2;
                break;
            case 2:
                value = 5;
                break;
            default:
                Failures.fail("Unexpected alignment: " + VerticalAlignmentNames.nameOf(directive.verticalAlignment));
                throw null;
        }

        this.alignmentCode = value;
        this.root = ModifierConversions.convert(directive.modifier, context);
        this.children.addAll(ChildConversions.convert(directive, context));
    }

    @Override
    public final void emit(EmitContext ctx) {
        byte kind = this.kind;
        int code = this.alignmentCode;
        int flag = this.alignmentFlag;
        ModifierChain root = this.root;
        switch (kind) {
            case 0:
                ctx.writer.writeBox(root, flag, code, new EmitLambda(this, ctx, (byte) 28));
                return;
            case 1:
                ctx.writer.writeColumn(root, flag, code, new EmitLambda(this, ctx, (byte) 29));
                return;
            default:
                {
                    LayoutWriter writer = ctx.writer;
                    Callback1 content = new ChildEmitLambda(this, ctx, (byte) 1);
                    EmitScope scope = writer.openScope();
                    MethodEmitter emitter = scope.emitter;
                    int id = emitter.labelCount = emitter.nextLabel(-1);
                    OpBuffer buffer = emitter.writer;
                    // Inline container header: opcode 203, id, -1 and the alignment values.
                    OpHeaders.write(buffer, 203, id, -1, flag);
                    buffer.writeInt(code);
                    buffer.writeFloat(0.0F);
                    ArrayList modifiers = root.modifiers;
                    int size = modifiers.size();
                    int i = 0;
                    while (i < size) {
                        Object modifier = modifiers.get(i);
                        i++;
                        ((ModifierOp) modifier).writeTo(scope);
                    }
                    scope.close();
                    content.invoke(writer);
                    emitter.finish();
                    emitter.finish();
                    return;
                }
        }
    }
}
