package state;

/**
 * Callback that reports a single enabled or disabled flag.
 */
public interface StateListener {

    void onStateChanged(boolean enable);

}
