package naviapi;

/** Hears what the navigation speaks (the engine contract hands it on; no member is read). */
public interface TtsListener {
}
