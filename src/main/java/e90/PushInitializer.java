package e90;

import android.app.Application;

import bh.PushConnector;
import bh.PushService;

/**
 * Start-up of the push link: sets up the app's push service and starts the connection.
 */
public final class PushInitializer {

    private PushInitializer() {
    }

    public static void init(Application app) {
        PushService push = PushConnector.getInstance();
        push.init();
        push.startPush();
    }
}
