package eq;

/**
 * Engine-side playback events keyed by task id; onError carries only a result code, no task id.
 */
public interface TtsListener {
    void onStart(int id);

    void onPause(int id);

    void onResume(int id);

    void onData(int id, byte[] data, int samples);

    void onStop(int id);

    void onError(int code);
}
