/*
 * Converts a column, box or row element into one layout node and writes it out through the emit
 * context. Each constructor maps the element's horizontal and vertical alignment into fixed codes,
 * converts its modifier into a ModifierChain, converts its children, and records in kind which
 * element it came from. emit uses kind to pick a path: boxes and columns go to dedicated writer
 * calls, while a row is written inline as an opcode block whose header, modifiers, children and
 * closing opcodes follow in a fixed order.
 */
package unnamed;

import java.util.ArrayList;

public final class AlignedNode extends LayoutNode {
    public final ModifierChain root;
    public final int horizontalAlignment;
    public final int verticalAlignment;
    /**
     * Filled once by each constructor from ChildConversions; the raw list accepts any element
     * type.
     */
    public final ArrayList children = new ArrayList();
    /**
     * 0 for a box, 1 for a column, 2 for a row; emit sends every value other than 0 and 1 down the
     * row path.
     */
    public final byte kind;

    public AlignedNode(ColumnElement column, EmitContext context) {
        kind = 1;
        int value;
        // Horizontal alignment 0, 1, 2 maps to 1, 2, 3; for example a column with horizontal
        // alignment 1 stores 2.
        switch (column.horizontalAlignment) {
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
                Failures.fail("Unexpected alignment: " + HorizontalAlignmentNames.nameOf(column.horizontalAlignment));
                // throw null ends the path for the compiler, so value is definitely assigned after
                // the switch; if fail returned, a NullPointerException would be thrown here.
                throw null;
        }

        this.horizontalAlignment = value;
        // Vertical alignment 0, 1, 2 maps to 4, 2, 5, so an input of 1 yields 2 on both axes.
        switch (column.verticalAlignment) {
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
                Failures.fail("Unexpected alignment: " + VerticalAlignmentNames.nameOf(column.verticalAlignment));
                throw null;
        }

        this.verticalAlignment = value;
        this.root = ModifierConversions.convert(column.modifier, context);
        this.children.addAll(ChildConversions.convert(column, context));
    }

    public AlignedNode(BoxElement box, EmitContext context) {
        super();
        this.kind = 0;
        CombinedAlignment alignment = box.alignment;
        int value;
        // The box alignment holds booleans, so only 0 or 1 reach these switches: horizontal false
        // stores 1 and true stores 2, vertical false stores 4 and true stores 2.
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

        this.horizontalAlignment = value;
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

        this.verticalAlignment = value;
        this.root = ModifierConversions.convert(box.modifier, context);
        this.children.addAll(ChildConversions.convert(box, context));
    }

    public AlignedNode(RowElement row, EmitContext context) {
        super();
        this.kind = 2;

        int value;
        switch (row.horizontalAlignment) {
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
                Failures.fail("Unexpected alignment: " + HorizontalAlignmentNames.nameOf(row.horizontalAlignment));
                throw null;
        }

        this.horizontalAlignment = value;
        switch (row.verticalAlignment) {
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
                Failures.fail("Unexpected alignment: " + VerticalAlignmentNames.nameOf(row.verticalAlignment));
                throw null;
        }

        this.verticalAlignment = value;
        this.root = ModifierConversions.convert(row.modifier, context);
        this.children.addAll(ChildConversions.convert(row, context));
    }

    @Override
    public final void emit(EmitContext ctx) {
        byte kind = this.kind;
        int code = this.verticalAlignment;
        int flag = this.horizontalAlignment;
        ModifierChain root = this.root;
        switch (kind) {
            case 0:
                // The horizontal code goes before the vertical code in both writer calls and in
                // the row header.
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
                    // nextLabel(-1) allocates a fresh negative id by decrementing counter, and the
                    // same id is stored as labelCount.
                    int id = emitter.labelCount = emitter.nextLabel(-1);
                    OpBuffer buffer = emitter.writer;
                    // Inline container header: opcode 203, id, -1 and the alignment values.
                    OpHeaders.write(buffer, 203, id, -1, flag);
                    buffer.writeInt(code);
                    // The header ends with the vertical code and a 0.0 float, before any modifier
                    // writes into the scope.
                    buffer.writeFloat(0.0F);
                    ArrayList modifiers = root.modifiers;
                    int size = modifiers.size();
                    int i = 0;
                    while (i < size) {
                        Object modifier = modifiers.get(i);
                        i++;
                        ((ModifierOp) modifier).writeTo(scope);
                    }
                    // The scope is closed after all modifiers and before the children, so modifier
                    // output comes before child content in the buffer.
                    scope.close();
                    content.invoke(writer);
                    // Each finish writes closing opcode 214, so two are written after the
                    // children; adding or dropping a call changes the emitted stream.
                    emitter.finish();
                    emitter.finish();
                    return;
                }
        }
    }
}
