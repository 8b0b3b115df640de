package pa0;

/**
 * Holds no members and cannot be subclassed.
 */
public final class DialogUtils {
}
