package unnamed;

/** What a SuspendSteps run did: the number of steps done and the progress reached. */
public final class ResultHolder {
    public int processed;
    public float progress;
}
