package geo;

/**
 * Empty result type with no fields of its own.
 */
public class ReverseGeoResult {
}
