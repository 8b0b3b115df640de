package ky;

/**
 * Final utility holder with no members yet.
 */
public final class Utils {
}
