package traffic;

import z9.TrafficStatus;

/**
 * The traffic state of one stretch of a route (a traffic status with its ends as shares of their segments
 * and the state, Route.TRAFFIC_*).
 */
public class TrafficItem extends TrafficStatus {
    public float beginShapeOffRatio;
    public float endShapeOffRatio;
    public int status;
}
