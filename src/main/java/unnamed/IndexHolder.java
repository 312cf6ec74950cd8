package unnamed;

/** A mutable int counter: next is the value to hand out next. */
public final class IndexHolder {
    public int next;

    public IndexHolder(int next) {
        this.next = next;
    }
}
