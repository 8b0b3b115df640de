package mapapi;

/**
 * Common parent of the overlay contracts drawn on the map (Circle, Marker, PolygonOverlay...).
 * No caller in the tree uses a member through this type.
 */
public interface BaseOverlay {
}
