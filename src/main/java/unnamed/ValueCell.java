/*
 * Mutable single-slot ValueHolder that starts at DefaultHeldValue.INSTANCE. copy returns a new
 * cell referring to the same HeldValue object, and the two cells can then be set independently.
 */
package unnamed;

public final class ValueCell implements ValueHolder {
    public HeldValue value;

    public ValueCell() {
        this.value = DefaultHeldValue.INSTANCE;
    }

    @Override
    public final ValueHolder copy() {
        ValueCell cell = new ValueCell();
        cell.setValue(this.getValue());
        return cell;
    }

    @Override
    public final HeldValue getValue() {
        return this.value;
    }

    @Override
    public final void setValue(HeldValue value) {
        this.value = value;
    }

}
