package m6;

/**
 * Receives the new boolean state on each change.
 */
public interface BooleanListener {
    void onStateChanged(boolean state);
}
