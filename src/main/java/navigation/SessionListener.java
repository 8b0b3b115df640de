package navigation;

public interface SessionListener {
    /**
     * This has the same signature as NavigationListener.onMessage, so a class implementing both
     * interfaces handles both with one method.
     */
    void onMessage(String message);

    void onStop();

    void onRequest(RequestInfo info);
}
