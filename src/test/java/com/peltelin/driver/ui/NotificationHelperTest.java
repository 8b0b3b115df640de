package com.peltelin.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.peltelin.driver.startpage.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    /**
     * An ongoing notification can't be cleared, a clearable one cancels itself; both sit on
     * "channel-1" and open StartActivity as a launch; cancel removes one by id.
     */
    @Test
    public void showsOngoingAndClearableNotificationsAndCancelsById() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shadow = shadowOf(nm);
        NotificationHelper helper = new NotificationHelper();

        helper.showNotification("On duty", "Waiting for orders", StartActivity.class, false, 7);
        helper.showNotification("Trip", "", StartActivity.class, true, 8);

        Notification ongoing = shadow.getNotification(7);
        assertEquals("channel-1", ongoing.getChannelId());
        assertTrue((ongoing.flags & Notification.FLAG_NO_CLEAR) != 0);
        assertEquals("Waiting for orders", shadowOf(ongoing).getContentText().toString());
        Intent open = shadowOf(ongoing.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, open.getAction());

        Notification clearable = shadow.getNotification(8);
        assertTrue((clearable.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(0, clearable.flags & Notification.FLAG_NO_CLEAR);
        assertNotNull(nm.getNotificationChannel("channel-1"));

        helper.cancelNotification(7);
        // by id: other parts of the app (an earlier test's services) may show their own
        assertNull(shadow.getNotification(7));
        assertNotNull(shadow.getNotification(8));
    }
}
