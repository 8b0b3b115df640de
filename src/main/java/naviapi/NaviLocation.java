package naviapi;

/** A location as the route engine takes it (the engine contract hands it on; no member is read). */
public class NaviLocation {
}
