package j3;

/** The data of one route in the engine (the engine contract hands it on; no member is read). */
public class RouteData {
}
