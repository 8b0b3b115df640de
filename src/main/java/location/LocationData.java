package location;

/** A located point as the POI pieces read it: degrees and altitude in metres. */
public class LocationData {
    public double latitude;
    public double longtitude;
    public double altitude;
}
