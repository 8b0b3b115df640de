// Stand-in for the navigation SDK's adapter types: the view modes of the navigation map and the scenes a route search runs in.
package com.didi.nav.sdk.common;

public class NavigationAdapter {
    /** How the navigation map is shown; callers pass the value through. */
    public enum ViewMode {
    }

    /** Why a route search was made; callers pass the value through. */
    public enum SearchNavigationRouteScene {
    }
}
