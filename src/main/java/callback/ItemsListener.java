package callback;

/** Hears the items the route navigator loads (the engine contract hands it on; no member is called). */
public interface ItemsListener {
}
