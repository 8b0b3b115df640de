package i6;

/**
 * Has no members.
 */
public final class AudioFocusStateTracker {
}
