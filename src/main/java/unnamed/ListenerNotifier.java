/*
 * Passes the dispatcher's cancelAction, read when run is called, to each listener in list order;
 * every listener must be a Consumer, or the cast fails.
 */
package unnamed;

import java.util.List;
import java.util.function.Consumer;

/**
 * Kind 3 tells each listener the dispatcher's current availability.
 */
public final class ListenerNotifier implements Runnable {
    public final List listeners;
    public final AuthResultDispatcher dispatcher;
    public final byte kind;

    public ListenerNotifier(List listeners, AuthResultDispatcher dispatcher, byte kind) {
        this.listeners = listeners;
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object listener : this.listeners) {
            ((Consumer<Object>) listener).accept(this.dispatcher.cancelAction);
        }
    }
}
