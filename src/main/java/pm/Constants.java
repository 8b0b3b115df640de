package pm;

/**
 * Holds no members and cannot be subclassed.
 */
public final class Constants {
}
