package ws;

/**
 * Callback for integral value, status and completion events. All methods have
 * no-op defaults so implementors can override only the events they need.
 */
public interface NumericCallback {
    /**
     * Receive an integral value.
     *
     * @param value integral payload
     */
    default void onValue(int value) {}

    /**
     * Receive an integral status code.
     *
     * @param status status code
     */
    default void onStatus(int status) {}

    /**
     * Signal completion.
     */
    default void onComplete() {}
}
