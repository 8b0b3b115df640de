package jg0;

import org.json.JSONObject;

/**
 * A speech engine driven by string events ("wp.start", "word.stop", ...) with JSON parameters;
 * what it finds goes back to its listener as events.
 */
public interface EventManager {

    /** Parameters of an event that has none. */
    JSONObject EMPTY_JSON = new JSONObject();

    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String event, String json, byte[] data, int offset, int length);
}
