package rx;

public interface SessionCallback {
    /**
     * Receives the Session once it is available.
     */
    void onSession(Session session);
}
