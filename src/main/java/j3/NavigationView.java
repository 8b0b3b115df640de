package j3;

import com.didi.map.outer.map.DidiMap;

/** The navigation view as the reason bubbles know it. */
public class NavigationView extends NaviView {
    public NavigationView(DidiMap map) {
        super(map);
    }
}
