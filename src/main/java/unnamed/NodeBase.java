package unnamed;

import java.util.ArrayList;

/**
 * A node of the modifier tree; children are the nodes drawn inside it.
 */
public abstract class NodeBase {
    public final ArrayList<NodeBase> children = new ArrayList<>();
}
