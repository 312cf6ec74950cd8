package unnamed;

/**
 * Makes the content of lazy layout items; itemProvider gives the current LazyItemProvider.
 */
public final class ItemContentFactory {
    public final Callback0 itemProvider;

    public ItemContentFactory(Callback0 itemProvider) {
        this.itemProvider = itemProvider;
    }
}
