package rc;

/**
 * Callback that receives a single string result.
 */
public interface ResultCallback {
    void onResult(String param);
}
