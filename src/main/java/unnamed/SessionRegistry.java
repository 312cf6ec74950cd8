package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The running widget sessions by session key. */
public final class SessionRegistry {
    public final Map<String, Object> sessions = new LinkedHashMap<>();
}
