package u00;

import android.app.Application;

/**
 * Start-up of the URL router. Its piece, b1.RouterHelper.init (registers the host process and
 * keeps the application), waits in src/pending for the DRouter SDK; until then there is nothing
 * to start.
 */
public final class RouterInitializer {

    private RouterInitializer() {
    }

    public static void init(Application app) {
    }
}
