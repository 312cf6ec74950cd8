package unnamed;

/**
 * Measure state of a subcomposing layout: its root, the scope that measure copies the density
 * into, the scope used after a lookahead pass (it reads through to scope), and the slot indexes
 * reached by the normal and the lookahead measure.
 */
public final class LayoutState {
    public final LayoutRoot root;
    public final ScopeState scope = new ScopeState(null);
    public final ScopeState lookaheadScope = new ScopeState(scope);
    public int currentIndex;
    public int lookaheadIndex;

    public LayoutState(LayoutRoot root) {
        this.root = root;
    }
}
