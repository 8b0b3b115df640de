package naviapi;

import com.didi.map.outer.model.LatLng;

/**
 * A location with its heading, accuracy, speed and time; once bound to a route also the route point before
 * it, the metres past that point and whether the binding holds.
 */
public class AttachPoint {
    public LatLng attached;
    public float direction;
    public float locationAccuracy;
    public float velocity;
    public long timeStamp;
    public int prePointIndex = -1;
    public double shapeOffset;
    public boolean isValidAttach;
}
