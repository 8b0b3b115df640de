package i6;

/**
 * Empty final class with no members; nothing in it is used.
 */
public final class ReservedHolder3 {
}
