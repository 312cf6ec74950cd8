package unnamed;

/** What must hold for a piece of work to run. */
public final class WorkConstraints {
    /** No constraints: the work may always run. */
    public static final WorkConstraints NONE = new WorkConstraints(false);

    public final boolean requiresCharging;

    public WorkConstraints(boolean requiresCharging) {
        this.requiresCharging = requiresCharging;
    }

    public boolean isMet(boolean charging) {
        return !requiresCharging || charging;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WorkConstraints && ((WorkConstraints) other).requiresCharging == requiresCharging;
    }

    @Override
    public int hashCode() {
        return requiresCharging ? 1 : 0;
    }
}
