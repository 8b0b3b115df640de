package navigation;

/** The settings a route task plans with (a task hands its own out; no member is read). */
public class NaviConfig {
}
