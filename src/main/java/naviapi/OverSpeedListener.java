package naviapi;

/** Hears over-speed warnings (the engine contract hands it on; no member is read). */
public interface OverSpeedListener {
}
