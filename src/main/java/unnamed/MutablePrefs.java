/*
 * Keeps preferences in a map keyed by PrefKey. set writes only while the instance is not frozen,
 * and frozenCopy snapshots the map into a new frozen instance that rejects every later set.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Preferences by key; once frozen they can no longer change. */
public final class MutablePrefs {
    public final Map map;
    private final boolean frozen;

    public MutablePrefs(Map map, boolean frozen) {
        this.map = map;
        this.frozen = frozen;
    }

    public Map asMap() {
        return Collections.unmodifiableMap(map);
    }

    public Object get(PrefKey key) {
        return map.get(key);
    }

    public void set(PrefKey key, Object value) {
        checkNotFrozen();
        // A set value is stored behind a read-only view, so callers who read it back from the map
        // cannot alter it.
        map.put(key, value instanceof Set ? Collections.unmodifiableSet((Set) value) : value);
    }

    public void checkNotFrozen() {
        if (frozen) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        }
    }

    public MutablePrefs frozenCopy() {
        // The copy gets its own LinkedHashMap, so later writes to this instance's map do not show
        // in it.
        return new MutablePrefs(new LinkedHashMap(map), true);
    }

    /**
     * Equality and hash look only at the map, so a frozen copy equals its source while their
     * entries match.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof MutablePrefs && map.equals(((MutablePrefs) other).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }
}
