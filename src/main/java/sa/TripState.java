package sa;

/**
 * Final with no members, so it carries no state.
 */
public final class TripState {
}
