// Stand-in for the map POI-select layer's pin location parameters: a fix's position, accuracy and motion.
package pinparam;

public class PinLocationParam {
    public double longtitude;
    public double latitude;
    public float accuracy;
    public double altitude;
    public long time;
    public String provider;
    public float bearing;
    public float speed;
    public int coordinateType;
}
