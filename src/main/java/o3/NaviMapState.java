package o3;

/** The state of the navigation map (the map controller answers it; no member is read). */
public class NaviMapState {
}
