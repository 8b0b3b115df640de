package navigation;

import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.List;

import route.Route;

/** What the route requesters tell those who asked for a route. */
public final class RouteCallbacks {
    private RouteCallbacks() {
    }

    /** A search began, then its result (routes or an error code). */
    public interface RouteCallback {
        void onStart();

        void onRouteResult(SearchRouteResultWrapper result);
    }

    /** The routes of a search and its error code; reset before each search. */
    public interface RouteResultCallback {
        void reset(int state);

        void onResult(List<Route> routes, String errorCode);
    }
}
