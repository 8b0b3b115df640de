package z9;

import com.didi.map.outer.model.LatLng;

/**
 * A traffic event on a route: its id and kinds, the speed there, and the stretch it covers (route points
 * coorStart to coorEnd, from startPoint to endPoint).
 */
public class TrafficStatus {
    public int eventId;
    public int eventType;
    public int informType;
    public int shapeType;
    public int speed;
    public int coorStart;
    public int coorEnd;
    public LatLng startPoint;
    public LatLng endPoint;
}
