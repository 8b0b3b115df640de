package navigation;

/** One route of a navigation plan result (NavigationPlanResult.lists); no member is read yet. */
public class NavigationRoute {
}
