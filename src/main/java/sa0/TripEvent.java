package sa0;

/**
 * Final and empty; it carries no event data.
 */
public final class TripEvent {
}
