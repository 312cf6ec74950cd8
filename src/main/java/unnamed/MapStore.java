package unnamed;

import java.util.Map;

/** A store of values by key over the map it is given. */
public final class MapStore {
    public final Map map;

    public MapStore(Map map) {
        this.map = map;
    }
}
