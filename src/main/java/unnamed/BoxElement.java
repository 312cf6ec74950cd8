package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A box of a widget layout: its modifiers, alignment and children. */
public final class BoxElement {
    public final List modifier;
    public final CombinedAlignment alignment;
    public final ArrayList children = new ArrayList();

    public BoxElement(List modifier, CombinedAlignment alignment) {
        this.modifier = modifier;
        this.alignment = alignment;
    }
}
