package ih0;

/**
 * Receives a speech engine's events (name, JSON parameters, optional data); the engines of this
 * family take their one listener with setListener.
 */
public interface EventListener extends jg0.EventListener {

    /** An engine driven by string events ("vad.start", ...) with JSON parameters. */
    interface EventManager {
        void send(String event, String json, byte[] data, int offset, int length);

        void setListener(EventListener listener);
    }
}
