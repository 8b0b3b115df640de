package j3;

/** A leg of a route in the engine (the engine contract hands it on; no member is read). */
public class RouteLeg {
}
