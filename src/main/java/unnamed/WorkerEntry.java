package unnamed;

/** A piece of work that the processor has started; runs the work unless stopped first. */
public final class WorkerEntry implements Runnable {
    public final WorkSpec spec;
    public final WorkProcessor processor;
    public volatile boolean stopped;

    public WorkerEntry(WorkSpec spec, WorkProcessor processor) {
        this.spec = spec;
        this.processor = processor;
    }

    @Override
    public void run() {
        try {
            if (!stopped) {
                spec.work.run();
            }
        } finally {
            processor.finished(this);
        }
    }
}
