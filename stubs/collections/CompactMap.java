// Stand-in for the services library's small map.
package collections;

import java.util.HashMap;

public final class CompactMap extends HashMap<Object, Object> {
    public CompactMap(int capacity) {
        super(capacity);
    }
}
