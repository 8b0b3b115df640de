package u00;

import android.app.Application;

import b1.RouterHelper;

/**
 * Start-up of the URL router: registers the host process and keeps the application.
 */
public final class RouterInitializer {

    private RouterInitializer() {
    }

    public static void init(Application app) {
        RouterHelper.init(app);
    }
}
