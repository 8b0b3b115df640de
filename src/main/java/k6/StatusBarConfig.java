package k6;

/**
 * Holds no members.
 */
public final class StatusBarConfig {
}
