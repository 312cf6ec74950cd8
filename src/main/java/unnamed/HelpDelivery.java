package unnamed;

/**
 * Hands the fallback option the user picked to the client by running it.
 */
public final class HelpDelivery implements Runnable {
    public final AuthResultDispatcher dispatcher;
    public final AuthOption option;

    public HelpDelivery(AuthResultDispatcher dispatcher, AuthOption option) {
        this.dispatcher = dispatcher;
        this.option = option;
    }

    @Override
    public void run() {
        this.option.action.run();
    }
}
