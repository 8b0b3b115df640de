package orientation;

/**
 * Receives the device heading from {@link OrientationManager}: azimuth (degrees clockwise from
 * north, 0..360), pitch and roll (degrees). Callers know the event under two names; the manager
 * calls both, and each listener overrides the one it uses.
 */
public interface OrientationListener {
    default void onOrientationChanged(float azimuth, float pitch, float roll) {
    }

    default void onRotateChanged(float azimuth, float pitch, float roll) {
    }
}
