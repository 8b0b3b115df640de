package navigation;

/** A route request passed to SessionListener.onRequest; no member is read yet. */
public class RequestInfo {
}
