package factory;

import com.didi.common.map.Map;
import com.didi.common.navigation.internal.navi.Navigator;

/** Makes the navigator that draws a navigation on a map. */
public final class NaviFactory {
    private NaviFactory() {
    }

    /** A map is required; null throws. */
    public static Navigator create(Map map) {
        if (map == null) {
            throw new IllegalArgumentException("no map");
        }
        return new Navigator(map);
    }
}
