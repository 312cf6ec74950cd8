package unnamed;

import java.util.Map;
import java.util.Set;

/** The widget layouts known by index, and the indexes the widgets use now. */
public final class LayoutConfig {
    public final Map layoutIds;
    public final Set usedIds;

    public LayoutConfig(Map layoutIds, Set usedIds) {
        this.layoutIds = layoutIds;
        this.usedIds = usedIds;
    }
}
