package unnamed;

/** One piece of background work: its id, its constraints and what it does. */
public final class WorkSpec {
    public final String id;
    public final WorkConstraints constraints;
    public final Runnable work;

    public WorkSpec(String id, WorkConstraints constraints, Runnable work) {
        this.id = id;
        this.constraints = constraints;
        this.work = work;
    }

    @Override
    public String toString() {
        return "WorkSpec{" + id + "}";
    }
}
