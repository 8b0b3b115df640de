package rb0;

/**
 * Holds no members and cannot be extended.
 */
public final class BuildInfo {
}
