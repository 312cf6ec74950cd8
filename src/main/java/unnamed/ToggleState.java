/*
 * Holds one on/off flag that threads share.
 */
package unnamed;

/** An on/off switch. */
public final class ToggleState {
    /**
     * Volatile, so a write on one thread is seen by later reads on others.
     */
    public volatile boolean on;

    public ToggleState(boolean on) {
        this.on = on;
    }
}
