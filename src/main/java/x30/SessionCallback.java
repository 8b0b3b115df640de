package x30;

/**
 * Reports session creation: the session id on success, or an error code and message.
 */
public interface SessionCallback {

    void onSuccess(String sessionId);

    void onError(int code, String msg);
}
