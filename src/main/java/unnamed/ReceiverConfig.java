package unnamed;

/**
 * For a dispatcher that tracks availability: where its listeners are told, and which
 * authenticators count.
 */
public final class ReceiverConfig {
    public final CallbackExecutor callbackExecutor;
    public final int authenticators;

    public ReceiverConfig(CallbackExecutor callbackExecutor, int authenticators) {
        this.callbackExecutor = callbackExecutor;
        this.authenticators = authenticators;
    }
}
