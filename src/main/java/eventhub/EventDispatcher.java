package eventhub;

import android.os.Handler;
import android.os.HandlerThread;

import org.json.JSONObject;

public class EventDispatcher {

    /**
     * Every event runs on the single msg-owner thread, one at a time and in post order; the shown
     * code never quits this thread.
     */
    public static Handler handler;

    static {
        HandlerThread thread = new HandlerThread("msg-owner");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static void postEvent(final EventHub eventHub, final String eventName) {
        postEventWithData(eventHub, eventName, null);
    }

    /**
     * A null token matches everything, so this drops every queued event for all hubs.
     */
    public static void clearPending() {
        handler.removeCallbacksAndMessages(null);
    }

    public static void postEventJson(final EventHub eventHub, final String eventName, final JSONObject jsonObject) {
        postEventJsonWithBytes(eventHub, eventName, jsonObject, null, 0, 0);
    }

    public static void postEventWithData(final EventHub eventHub, final String eventName, final String data) {
        dispatchEvent(eventHub, eventName, data, null, 0, 0);
    }

    public static void postEventJsonWithBytes(final EventHub eventHub, final String eventName, final JSONObject jsonObject,
                                              final byte[] data, final int index, final int length) {
        // A null JSON object becomes null data, not the text of an empty object.
        dispatchEvent(eventHub, eventName, jsonObject == null ? null : jsonObject.toString(), data, index, length);
    }

    public static void dispatchEvent(final EventHub eventHub, final String eventName, final String data,
                                     final byte[] byteData, final int offset, final int length) {
        // A null hub drops the event here rather than failing later on the handler thread.
        if (eventHub == null) {
            return;
        }
        // The byte array is captured by reference, so changes made after posting show at dispatch.
        handler.post(new Runnable() {
            @Override
            public void run() {
                eventHub.dispatch(eventName, data, byteData, offset, length);
            }
        });
    }
}
