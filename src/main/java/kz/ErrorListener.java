package kz;

/**
 * Callback for receiving a thrown error.
 */
public interface ErrorListener {

    void onError(Throwable throwable);
}
