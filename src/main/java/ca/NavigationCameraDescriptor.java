package ca;

import com.didi.map.outer.model.LatLng;

/**
 * A speed camera (electronic eye) ahead on the route, as the navigation hands it to the map: its kind, speed
 * limit, place and distance, and how its bubble is drawn. A camera is the same camera when its kind and place
 * are (an update of it comes with isUpdate set).
 */
public class NavigationCameraDescriptor {
    /** 0: a bubble with the distance; 1: an icon on the road. */
    public int bubbleType;
    public int eyeType;
    /** Speed limit in km/h (0: none). */
    public int speed;
    /** Metres to the camera. */
    public int distance;
    public LatLng mapPoint;
    public int groupId;
    /** On a ramp: drawn as a space-time safety bubble. */
    public boolean ramp;
    public boolean isUpdate;
    /** Folded with a second camera (subNcd) into one bubble. */
    public boolean isGroup;
    public NavigationCameraDescriptor subNcd;
    /** The side its bubble takes, and the side it is turned to now. */
    public int direction;
    public int curDirection;
    public String fileName;
    public String subFileName;
    public String describe;

    public boolean isRamp() {
        return ramp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NavigationCameraDescriptor)) return false;
        NavigationCameraDescriptor other = (NavigationCameraDescriptor) o;
        return eyeType == other.eyeType && java.util.Objects.equals(mapPoint, other.mapPoint);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(eyeType, mapPoint);
    }
}
