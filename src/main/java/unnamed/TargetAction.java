package unnamed;

/**
 * A menu item's click: performs its action (kind) on the target.
 */
public final class TargetAction extends LambdaBase implements ValueProvider {
    public final ActionTarget target;
    public final byte kind;

    public TargetAction(ActionTarget target, byte kind) {
        super(0);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object get() {
        target.perform(kind);
        return kotlin.Unit.INSTANCE;
    }
}
