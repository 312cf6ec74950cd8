package unnamed;

/**
 * The root layout node of a subcomposition; lookaheadRoot is set when a lookahead pass runs
 * above it.
 */
public final class LayoutRoot {
    public LayoutRoot lookaheadRoot;
}
