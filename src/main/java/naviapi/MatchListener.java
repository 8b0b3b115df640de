package naviapi;

/** Hears location matches (the engine contract hands it on; no member is read). */
public interface MatchListener {
}
