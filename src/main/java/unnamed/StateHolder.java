package unnamed;

/** The progress of a SuspendSteps run, from 0 to 1, readable while it runs. */
public final class StateHolder {
    public volatile float progress;
}
