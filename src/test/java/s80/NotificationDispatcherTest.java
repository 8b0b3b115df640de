package s80;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotificationDispatcherTest {

    /**
     * build() lets the callback finish the builder on the calling thread, post() on the worker;
     * each notification is posted under the builder's tag and group index.
     */
    @Test
    public void buildsNowOrOnTheWorkerUnderTheBuildersTag() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager shadow = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        CustomNotification.CustomBuilder now = new CustomNotification.CustomBuilder(app, "c")
                .setTag("order").setGroupIndex(3).setSmallIcon(android.R.drawable.ic_dialog_info);
        NotificationDispatcher.getInstance().setBuilder(now)
                .build((forSdk, builder, hashType) -> builder.setContentTitle("now"));
        Notification n = shadow.getNotification("order", 3);
        assertEquals("now", shadowOf(n).getContentTitle().toString());

        CustomNotification.CustomBuilder later = new CustomNotification.CustomBuilder(app, "c")
                .setTag("msg").setGroupIndex(4).setSmallIcon(android.R.drawable.ic_dialog_info);
        CountDownLatch done = new CountDownLatch(1);
        NotificationDispatcher.getInstance().setBuilder(later).post((forSdk, builder, hashType) -> {
            builder.setContentTitle("later");
            done.countDown();
        });
        assertEquals(true, done.await(5, TimeUnit.SECONDS));
        for (int i = 0; i < 50 && shadow.getNotification("msg", 4) == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("later", shadowOf(shadow.getNotification("msg", 4)).getContentTitle().toString());
    }
}
