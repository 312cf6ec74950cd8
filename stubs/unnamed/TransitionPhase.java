// Stand-in for androidx.compose.animation.EnterExitState (Compose animation, not served).
package unnamed;

public enum TransitionPhase {
    PreEnter,
    Visible,
    PostExit
}
