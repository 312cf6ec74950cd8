/*
 * Runnable that passes an error code and its message to the authentication callback of the
 * dispatcher's client. The client is cast to AuthClient, and run does the same whatever kind
 * holds.
 */
package unnamed;

/**
 * Kind 0 hands an error to the dispatcher's client.
 */
public final class ErrorDelivery implements Runnable {
    public final byte kind;
    public final int errorCode;
    public final AuthResultDispatcher dispatcher;
    public final CharSequence message;

    public ErrorDelivery(byte kind, int errorCode, AuthResultDispatcher dispatcher, CharSequence message) {
        this.kind = kind;
        this.errorCode = errorCode;
        this.dispatcher = dispatcher;
        this.message = message;
    }

    @Override
    public void run() {
        ((AuthClient) this.dispatcher.client).callback.onAuthenticationError(this.errorCode, this.message);
    }
}
