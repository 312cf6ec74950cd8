/*
 * Turns each child of a column, row or box into an AlignedNode built with the same emit context,
 * keeping the children's order. The three public overloads differ only in the element type; each
 * passes its children list to convertAll.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Turns an element's children into layout nodes. */
public final class ChildConversions {
    public static ArrayList convert(ColumnElement element, EmitContext context) {
        return convertAll(element.children, context);
    }

    public static ArrayList convert(RowElement element, EmitContext context) {
        return convertAll(element.children, context);
    }

    public static ArrayList convert(BoxElement element, EmitContext context) {
        return convertAll(element.children, context);
    }

    /**
     * The children list is raw, so each child is sorted by instanceof. The result keeps input
     * order and is empty when there are no children.
     */
    private static ArrayList convertAll(List children, EmitContext context) {
        ArrayList nodes = new ArrayList();
        for (Object child : children) {
            if (child instanceof BoxElement) {
                nodes.add(new AlignedNode((BoxElement) child, context));
            } else if (child instanceof ColumnElement) {
                nodes.add(new AlignedNode((ColumnElement) child, context));
            } else if (child instanceof RowElement) {
                nodes.add(new AlignedNode((RowElement) child, context));
            } else {
                // A child that is not a box, column or row aborts the whole conversion, and no
                // partial list is returned.
                throw new IllegalArgumentException("Unknown layout element: " + child);
            }
        }
        return nodes;
    }
}
