package mapapi;

/**
 * Empty marker type used only to tag implementations.
 */
public interface OverlayMarker {
}
