package unnamed;

/**
 * A layout scope that other scopes hand their density and layout calls to.
 */
public interface DelegateScope extends LayoutScope {
}
