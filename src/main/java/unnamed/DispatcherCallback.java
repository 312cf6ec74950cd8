package unnamed;

/**
 * Runs once a result was dispatched: ends the prompt through the dispatcher's cancel task.
 */
public final class DispatcherCallback implements NoArgFunction {
    public final AuthResultDispatcher dispatcher;

    public DispatcherCallback(AuthResultDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public Object invoke() {
        this.dispatcher.cancel();
        return kotlin.Unit.INSTANCE;
    }
}
