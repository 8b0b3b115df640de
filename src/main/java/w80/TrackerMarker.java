package w80;

/**
 * Empty final class with no members.
 */
public final class TrackerMarker {
}
