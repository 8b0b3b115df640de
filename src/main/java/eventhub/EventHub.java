package eventhub;

import org.json.JSONObject;

public interface EventHub {

    /**
     * This instance is shared and mutable, so callers must not add keys to it.
     */
    JSONObject EMPTY_JSON = new JSONObject();

    void register(EventCallback eventCallback);

    /**
     * byteData is read as a slice from offset for length bytes; with no binary payload, callers
     * pass null, 0, 0.
     */
    void dispatch(String eventKey, String data,
                  byte[] byteData, int offset, int length);

    void unregister(EventCallback eventCallback);

    interface Subscriber {
        void attach(EventHub eventHub);

        void onEvent(String eventKey, String data,
                     byte[] byteData, int offset, int length);
    }
}
