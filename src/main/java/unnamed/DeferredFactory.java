package unnamed;

/** Makes DeferredResults. */
public final class DeferredFactory {
    private DeferredFactory() {
    }

    public static DeferredResult create() {
        return new DeferredResult();
    }
}
