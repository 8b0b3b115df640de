package p6;

/**
 * Receives integer event codes and a separate notification on reset.
 */
public interface Listener {
    void onEvent(int event);

    void onReset();
}
