package unnamed;

import android.graphics.Canvas;

/**
 * Drawing of one node on a canvas. drawChildren draws the node's children in order: a drawing
 * child draws its own content, any other child just has its children drawn.
 */
public final class DrawContext {
    public final Canvas canvas;
    public final NodeBase node;

    public DrawContext(Canvas canvas, NodeBase node) {
        this.canvas = canvas;
        this.node = node;
    }

    public void drawChildren() {
        for (NodeBase child : node.children) {
            DrawContext context = new DrawContext(canvas, child);
            if (child instanceof DrawingModifier) {
                ((DrawingModifier) child).drawContent(context);
            } else {
                context.drawChildren();
            }
        }
    }
}
