package callback;

/** Hears the status of the route navigator (the engine contract hands it on; no member is called). */
public interface NaviStatusListener {
}
