package d90;

import android.app.Application;

/**
 * Start-up of the map and navigation helpers: they keep the application context.
 */
public final class MapInitializer {

    private MapInitializer() {
    }

    public static void init(Application app) {
        p5.AppContext.init(app);
    }
}
