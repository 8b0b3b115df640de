package e90;

import android.app.Application;

import bh.PushConnector;
import bh.PushService;

import com.didi.sdk.push.manager.DPushManager;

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
        // the push channels of the message center (vendor pushes reach the registered
        // gn.PushHandler, ht.PushNotifier), started the way MessageCenter.init starts them
        DPushManager.getInstance().initPushConfig(app);
        DPushManager.getInstance().initPush(app);
    }
}
