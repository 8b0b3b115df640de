package ca;

/**
 * Supplies one GPS point on request.
 */
public interface GpsPointSource {

    GpsPoint getGpsPoint();
}
