package jg0;

/** Receives a speech engine's events (name, JSON parameters, optional data). */
public interface EventListener {
    void onEvent(String event, String json, byte[] data, int offset, int length);
}
