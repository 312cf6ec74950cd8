package unnamed;

/**
 * A click acting on a page with a count; kind 0 auto-saves the page's count items.
 */
public final class CountAction extends LambdaBase implements ValueProvider {
    public final byte kind;
    public final int count;
    public final PageState pageState;

    public CountAction(byte kind, int count, PageState pageState) {
        super(0);
        this.kind = kind;
        this.count = count;
        this.pageState = pageState;
    }

    @Override
    public Object get() {
        pageState.autoSave(count);
        return kotlin.Unit.INSTANCE;
    }
}
