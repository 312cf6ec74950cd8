package unnamed;

import java.util.ArrayList;

/** The modifiers of a layout node, in the order they are written. */
public final class ModifierChain {
    public final ArrayList modifiers;

    public ModifierChain(ArrayList modifiers) {
        this.modifiers = modifiers;
    }
}
