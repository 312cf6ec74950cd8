package unnamed;

import java.util.Collections;
import java.util.List;

/** Events waiting for delivery, oldest first. The list is replaced, never changed in place. */
public final class PendingQueue {
    public volatile List<PendingEvent> pending = Collections.emptyList();
}
