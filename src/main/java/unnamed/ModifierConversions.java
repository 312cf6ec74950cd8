package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An element's modifiers as a node's chain. */
public final class ModifierConversions {
    public static ModifierChain convert(List modifier, EmitContext context) {
        return new ModifierChain(modifier == null ? new ArrayList() : new ArrayList(modifier));
    }
}
