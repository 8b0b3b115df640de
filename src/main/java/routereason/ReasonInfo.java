package routereason;

import com.didi.map.outer.model.LatLng;

/**
 * Why a route is shown as it is (a traffic regulation on it, ...): the reason's id, kind, label and where it
 * starts; direction is the corner its bubble takes (1: right of the point, 2: left of it).
 */
public class ReasonInfo {
    private final long reasonId;
    private final int type;
    private final int trafficRegulationsType;
    private final LatLng startPoint;
    private final String label;
    public int direction;
    public int curDirection;

    public ReasonInfo(long reasonId, int type, int trafficRegulationsType, LatLng startPoint, String label) {
        this.reasonId = reasonId;
        this.type = type;
        this.trafficRegulationsType = trafficRegulationsType;
        this.startPoint = startPoint;
        this.label = label;
    }

    public long getReasonId() { return reasonId; }
    public int getType() { return type; }
    public int getTrafficRegulationsType() { return trafficRegulationsType; }
    public LatLng getStartPoint() { return startPoint; }
    public String getLabel() { return label; }
}
