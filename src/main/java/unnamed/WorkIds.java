package unnamed;

/** The key under which the schedulers track a piece of work. */
public final class WorkIds {
    private WorkIds() {
    }

    public static String idOf(WorkSpec spec) {
        return spec.id;
    }
}
