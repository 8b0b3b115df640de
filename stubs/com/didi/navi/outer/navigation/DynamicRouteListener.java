// Stand-in for the navigation engine's listener of dynamic (better) route offers, and the text of an offer's tip.
package com.didi.navi.outer.navigation;

public interface DynamicRouteListener {
    /** What a dynamic-route tip tells: the new route's time, the distance it saves and the jam it avoids. */
    class TextParam {
        public long eta;
        public String diffEda;
        public int diffJamLen = -1;
    }
}
