// Stand-in for the navigation engine's traffic of a route: status spans over the route's points.
package com.didi.navi.outer.navigation;

import java.util.ArrayList;

public class NavigationTrafficResult {
    public long routeId;
    public ArrayList<NavigationTraffic> navigationTraffics = new ArrayList<>();

    /** One span from (startCoorIndex, startShapeOffset) to (endCoorIndex, endShapeOffset). */
    public static class NavigationTraffic {
        public int status;
        public int color;
        public int startCoorIndex;
        public int startShapeOffset;
        public int endCoorIndex;
        public int endShapeOffset;
    }
}
