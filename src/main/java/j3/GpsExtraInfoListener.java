package j3;

/** Hears extra GPS info from the engine (the engine contract hands it on; no member is read). */
public interface GpsExtraInfoListener {
}
