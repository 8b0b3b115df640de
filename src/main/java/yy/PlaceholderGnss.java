package yy;

/**
 * Final class with no members.
 */
public final class PlaceholderGnss {
}
