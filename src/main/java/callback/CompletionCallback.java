package callback;

/**
 * Callback invoked once an operation has finished, with no result value.
 */
public interface CompletionCallback {

    void onComplete();
}
