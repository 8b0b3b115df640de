package l0;

/**
 * Callback for a result object and for changes to an enabled flag.
 */
public interface ResultListener {
    void onResult(Object result);

    void onEnabledChanged(boolean enable);
}
