package e90;

import android.app.Application;

import bh.PushConnector;
import bh.PushService;

import com.didi.sdk.messagecenter.MessageCenter;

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
        // the message center: its push channels (vendor pushes reach the registered
        // gn.PushHandler, ht.PushNotifier) and the delivery to its subscribers
        MessageCenter.init(app);
    }
}
