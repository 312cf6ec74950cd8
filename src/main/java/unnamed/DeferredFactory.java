/*
 * Each call returns a new, uncompleted DeferredResult.
 */
package unnamed;

/** Makes DeferredResults. */
public final class DeferredFactory {
    public static DeferredResult create() {
        return new DeferredResult();
    }
}
