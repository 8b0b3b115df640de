package sa;

/**
 * Final and empty; it holds no route data.
 */
public final class TripRoute {
}
