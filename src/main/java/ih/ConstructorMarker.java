package ih;

/**
 * Marker type that selects the holder's constructor.
 */
public final class ConstructorMarker {
}
