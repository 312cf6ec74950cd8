package unnamed;

/**
 * A node that draws: it draws its own content and calls drawChildren where the children go.
 */
public interface DrawingModifier {
    void drawContent(DrawContext receiver);
}
