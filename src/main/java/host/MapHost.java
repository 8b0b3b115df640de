package host;

import com.didi.map.outer.map.DidiMap;

/** Whoever holds the navigation map (a page or a view): hands out the map, null while there is none. */
public interface MapHost {
    DidiMap getDidiMap();
}
