package e3;

/** The view at the start of a navigation: whether it is on, until how many metres along the route, at which level. */
public class StartViewConfig {
    public boolean openStartView;
    public int startDist = 100;
    public float scale = 18f;
}
