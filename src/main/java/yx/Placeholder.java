package yx;

/**
 * Holds no members and is not used by the other classes here.
 */
public final class Placeholder {
}
