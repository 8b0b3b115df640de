package serving;

/**
 * Marker type with no members; ServingManager.getMarker returns it.
 */
public interface ServingMarker {

}
