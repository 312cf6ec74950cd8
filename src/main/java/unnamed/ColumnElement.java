package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A column of a widget layout: its modifiers, alignments (0 start, 1 center, 2 end), children. */
public final class ColumnElement {
    public final List modifier;
    public final int horizontalAlignment;
    public final int verticalAlignment;
    public final ArrayList children = new ArrayList();

    public ColumnElement(List modifier, int horizontalAlignment, int verticalAlignment) {
        this.modifier = modifier;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
    }
}
