package j3;

/** Whoever holds the navigation map, as the camera bubbles know it. */
public interface NaviMapHost extends host.MapHost {
}
