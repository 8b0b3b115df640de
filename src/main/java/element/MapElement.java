package element;

/**
 * Anything drawn on the map (marker, line, polygon) as the navigation and address pages pass it
 * around, e.g. to fit the camera to a set of elements.
 */
public interface MapElement {
    String getId();
}
