package ca;

import com.didi.map.outer.model.LatLng;

/**
 * The car as the navigation places it on the route: the point it is attached to, its heading, and
 * where that point lies on the route (index of the shape point before it and the offset past it).
 */
public class CarState {
    /** Position matched onto the route; (-1, -1) when not attached. */
    public LatLng attached;
    /** Heading in degrees clockwise from north. */
    public float direction;
    public int prePointIndex;
    /** Metres past the shape point at prePointIndex. */
    public double shapeOffset;
    public boolean isValidAttach;
}
