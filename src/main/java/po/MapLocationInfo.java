package po;

/**
 * Plain holder for a position, display center and zoom.
 */
public class MapLocationInfo {

    public double lat;

    public double lng;

    public double dispCenterLat;

    public double dispCenterLng;

    public double zoom;

    public int distance;
}
