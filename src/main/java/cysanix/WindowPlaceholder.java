package cysanix;

/**
 * Empty final class with no members.
 */
public final class WindowPlaceholder {
}
