package navigation;

/** Hears the car marker of the route renderer (the engine contract hands it on; no member is called). */
public interface CarListener {
}
