/*
 * Zero-argument callback whose action depends on kind: 0 sets the target MutableValue to false and
 * returns Unit, while any other kind reads the target as a VisibilityTransition and returns true
 * only when both its current and target phases are PostExit.
 */
package unnamed;

import kotlin.Unit;

public final class StateAction extends LambdaBase implements Callback0 {
    public final Object target;
    public final byte kind;

    public StateAction(Object target, byte kind) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object run() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((MutableValue) target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                {
                    VisibilityTransition visibility = (VisibilityTransition) target;
                    Object current = visibility.transition.currentPhase();
                    TransitionPhase postExit = TransitionPhase.PostExit;
                    return current == postExit && visibility.targetPhase.getValue() == postExit;
                }
        }
    }
}
