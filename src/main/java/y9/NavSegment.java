package y9;

import com.didi.map.outer.model.LatLng;

/**
 * Mutable segment record. fileName defaults to "" while note and label can be null, and
 * curDirection and direction default to 0, which matches DIRECTION_CENTER.
 */
public class NavSegment {
    public static final int DIRECTION_CENTER = 0;
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public long endTime;
    public long startTime;
    public LatLng endPoint;
    public LatLng startPoint;
    public String fileName = "";
    public String label;
    public int curDirection;
    public int direction;
    public String note;
    public int sequence;
    public int type;

    /**
     * Argument order differs from field order: startTime and endTime sit between the two points.
     * Swapping the longs compiles silently, and nothing checks that endTime is not before
     * startTime.
     */
    public NavSegment(int type, int sequence, LatLng startPoint, long startTime, long endTime, LatLng endPoint, String label) {
        this.type = type;
        this.sequence = sequence;
        this.startPoint = startPoint;
        this.startTime = startTime;
        this.endTime = endTime;
        this.endPoint = endPoint;
        this.label = label;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSequence() {
        return sequence;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public LatLng getStartPoint() {
        return startPoint;
    }

    public String getNote() {
        return note;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndPoint(LatLng endPoint) {
        this.endPoint = endPoint;
    }

    public void setStartPoint(LatLng startPoint) {
        this.startPoint = startPoint;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public LatLng getEndPoint() {
        return endPoint;
    }

    public String getLabel() {
        return label;
    }
}
