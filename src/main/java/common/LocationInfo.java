package common;

/**
 * Supplies a position as latitude and longitude, plus a readable address.
 */
public interface LocationInfo {

    double getLat();

    double getLng();

    String getAddress();
}
