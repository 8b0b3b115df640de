// Stand-in for the map engine's label bubble contract: sorts event types into traffic, ecology and POI events.
package com.didi.map.alpha.maps.internal;

public interface ILableBubble {

    /**
     * The engine's event kinds, sorted as the app's bubble statuses name them (o4.TrafficEventBubble):
     * accident, traffic light, control and construction are traffic events; school, hospital, charging and exit
     * are surroundings (ecology); railway and bus station, mall, industrial park and market are POI events.
     */
    final class LableBubbleUtils {
        private LableBubbleUtils() {
        }

        public static boolean isTrafficSingleEvent(int type) {
            return type == 1 || type == 6 || type == 8 || type == 9;
        }

        public static boolean isEcologyEvent(int type) {
            return type == 3 || type == 4 || type == 7 || type == 10;
        }

        public static boolean isPOIEvent(int type) {
            return type >= 11 && type <= 15;
        }
    }
}
