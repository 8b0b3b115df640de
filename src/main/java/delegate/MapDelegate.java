package delegate;

/** A map engine behind the map (one per vendor), made by the vendor's MapDelegateFactory. */
public interface MapDelegate {
}
