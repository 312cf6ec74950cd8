// Stand-in for the enter/exit transition of androidx.compose.animation's AnimatedVisibility (Compose animation,
// not served). There is no animation: the transition's current phase reaches the target when settle() is called.
package unnamed;

public final class VisibilityTransition {
    public final Phases transition = new Phases();
    public final SnapshotValue targetPhase = new SnapshotValue(TransitionPhase.PostExit);

    public void animateTo(boolean visible) {
        targetPhase.setValue(visible ? TransitionPhase.Visible : TransitionPhase.PostExit);
    }

    public static final class Phases {
        private Object current = TransitionPhase.PostExit;

        public Object currentPhase() {
            return current;
        }

        public void settle(Object phase) {
            current = phase;
        }
    }
}
