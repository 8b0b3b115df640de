package routing;

import android.content.Context;

/** Holds the application context that the route requesters' bubbles are made with. */
public final class RouteContextHolder {
    public static Context appContext;

    private RouteContextHolder() {
    }

    public static void init(Context context) {
        appContext = context;
    }
}
