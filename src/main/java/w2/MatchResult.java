package w2;

import com.didi.map.outer.model.LatLng;

/** A point matched onto a route: the point on the route (null when none), the route point before it and the metres past that. */
public class MatchResult {
    public LatLng attached;
    public int prePointIndex = -1;
    public double shapeOffset;
}
