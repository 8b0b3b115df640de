package zoom;

/** An element that a zoom to the route also keeps in view (passed through; no member is read). */
public class ZoomElement {
}
