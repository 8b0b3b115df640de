package navistate;

/** Flags of the navigation state (the engine contract hands it on; no member is read). */
public class NaviFlag {
}
