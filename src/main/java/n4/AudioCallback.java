package n4;

/**
 * Callback for one spoken text; each call carries the text it refers to so callers can match it.
 */
public interface AudioCallback {
    void onStart(String text);

    void onAudio(String text, byte[] playBytes, int duration);

    void onError(String text);
}
