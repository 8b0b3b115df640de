package traffic;

import com.didi.map.outer.model.LatLng;

/**
 * The traffic state of one stretch of a route: from route point coorStart to coorEnd, each end as a share
 * of its segment, and the status (Route.TRAFFIC_*).
 */
public class TrafficItem {
    public int coorStart;
    public int coorEnd;
    public float beginShapeOffRatio;
    public float endShapeOffRatio;
    public int status;
    public LatLng startPoint;
}
