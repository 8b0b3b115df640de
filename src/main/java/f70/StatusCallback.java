package f70;

/**
 * Success carries no payload; failure reports only an integer code.
 */
public interface StatusCallback {
    void onSuccess();
    void onFailed(int errorCode);
}
