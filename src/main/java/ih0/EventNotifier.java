package ih0;

import org.json.JSONObject;

/** Hands an engine's event to its listener, if it has one. */
public final class EventNotifier {

    private EventNotifier() {
    }

    public static void notifyEvent(EventListener sink, String event, JSONObject params, byte[] data, int offset, int length) {
        if (sink != null) {
            sink.onEvent(event, params == null ? null : params.toString(), data, offset, length);
        }
    }

    /** An event whose parameter is the text itself (e.g. a result's JSON). */
    public static void notifyText(EventListener sink, String event, String text) {
        if (sink != null) {
            sink.onEvent(event, text, null, 0, 0);
        }
    }
}
