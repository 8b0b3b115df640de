package naviapi;

/** Hears the navigation (the engine contract hands it on; no member is read). */
public interface NaviListener {
}
