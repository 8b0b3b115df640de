package j3;

import com.didi.map.outer.map.DidiMap;

/** The navigation view as the route overlay knows it. */
public class NaviMapView extends NaviView {
    public NaviMapView(DidiMap map) {
        super(map);
    }
}
