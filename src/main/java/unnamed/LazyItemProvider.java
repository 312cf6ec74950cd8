package unnamed;

/**
 * The items of a lazy layout, as its item content factory provides them.
 */
public interface LazyItemProvider {
}
