package q70;

import java.util.Map;

/** Map helpers of the pay pages. */
public final class MapUtil {
    private MapUtil() {
    }

    /** Puts the value (null too) unless there is no map. */
    public static <K, V> void put(Map<K, V> map, K key, V value) {
        if (map != null) {
            map.put(key, value);
        }
    }
}
