/*
 * Draws by invoking drawBlock on the receiver, then drawing the children after it.
 */
package unnamed;

public final class DrawingNode extends NodeBase implements DrawingModifier {
   public Callback1 drawBlock;

   @Override
   public final void drawContent(DrawContext receiver) {
      drawBlock.invoke(receiver);
      receiver.drawChildren();
   }
}
