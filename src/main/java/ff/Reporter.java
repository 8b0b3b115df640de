package ff;

/** Told the state of a capture part (e.g. "Camera2": "0" started, "1" stopped). */
public interface Reporter {
    void reportStatus(String key, String value);
}
