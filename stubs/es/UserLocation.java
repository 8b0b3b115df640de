// Stand-in for the map POI-select layer's user fix: position, accuracy and provider.
package es;

public class UserLocation {
    public double latitude;
    public double longtitude;
    public float accuracy;
    public String provider;
}
