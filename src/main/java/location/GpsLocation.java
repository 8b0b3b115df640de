package location;

/**
 * The GPS fix under the name the mock location source uses; the same type the passenger info
 * carries.
 */
public class GpsLocation extends h0.GpsLocation {
}
