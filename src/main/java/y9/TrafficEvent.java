package y9;

import com.didi.map.outer.model.LatLng;

/**
 * Immutable once built: every field is final and set only in the constructor.
 */
public class TrafficEvent {
    public final String name;
    public final String description;
    public final int type;
    public final float alpha;
    public final float scale;
    public final float rotation;
    public final double distance;
    public final LatLng position;
    public final long timestamp;
    public final String title;
    public final String remark;

    /**
     * Argument order differs from field order: distance and position come before alpha, scale and
     * rotation, and timestamp sits before title and remark. Callers must pass values in exactly
     * this order, because the three floats share a type and can be swapped without a compile
     * error.
     */
    public TrafficEvent(String name, String description, int type, double distance, LatLng position, float alpha, float scale, float rotation, long timestamp, String title, String remark) {
        this.name = name;
        this.description = description;
        this.type = type;
        this.distance = distance;
        this.position = position;
        this.alpha = alpha;
        this.scale = scale;
        this.rotation = rotation;
        this.timestamp = timestamp;
        this.title = title;
        this.remark = remark;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public float getScale() {
        return scale;
    }

    public String getDescription() {
        return description;
    }

    public float getAlpha() {
        return alpha;
    }

    public String getTitle() {
        return title;
    }

    public float getRotation() {
        return rotation;
    }

    public double getDistance() {
        return distance;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }
}
