package i80;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import s80.BuilderCallback;
import s80.CustomNotification;

/**
 * Posts the notifications that the dispatcher builds: the callback finishes the builder, then the
 * notification goes to the NotificationManager under the builder's tag and group index.
 */
public final class NotificationSender {

    private static final NotificationSender INSTANCE = new NotificationSender();

    private NotificationSender() {
    }

    public static NotificationSender getInstance() {
        return INSTANCE;
    }

    /** A null builder sends nothing; the callback sees the builder before it is built. */
    public void send(CustomNotification.CustomBuilder builder, BuilderCallback callback) {
        if (builder == null) {
            return;
        }
        List<String> hashTypes = new ArrayList<>();
        if (callback != null) {
            callback.apply(false, builder, hashTypes);
        }
        Notification notification = builder.build();
        Application app = com.didi.sdk.business.api.AppHolder.getInstance().getApplication();
        if (app == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(builder.getTag(), builder.getGroupIndex(), notification);
        }
    }
}
