package ht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.messagecenter.dispatcher.DispatchMsgActivity;
import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didi.sdk.push.manager.DPushManager;
import com.didi.sdk.push.manager.DPushType;
import com.peltelin.driver.app.StartUp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Pushes from a vendor channel reach the registered PushHandler (ht.PushNotifier), run through
 * the interceptor chain (repeated pass-through ids dropped) and reach the listeners of their type;
 * push notifications post to the system and a tap comes back as a click.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDispatchTest {
    static final String VENDOR = "huawei_push";

    static class Recorder implements PushListener {
        final DPushType type;
        final List<String> got = new CopyOnWriteArrayList<>();

        Recorder(DPushType type) {
            this.type = type;
        }

        @Override
        public DPushType pushType() {
            return type;
        }

        @Override
        public void onPush(String push, ExternalMessage.Action action, String pushType) {
            got.add(action + "|" + pushType + "|" + push);
        }
    }

    Application app;
    Recorder external = new Recorder(DPushType.EXTERNAL_PUSH);
    Recorder tencent = new Recorder(DPushType.TENCENT_PUSH);

    @Before
    public void setUp() throws InterruptedException {
        // the application's start (PushInitializer) starts the push channels
        StartUp.await();
        app = RuntimeEnvironment.getApplication();
        PushDispatcher.getInstance().registerListener(external);
        PushDispatcher.getInstance().registerListener(tencent);
    }

    @After
    public void tearDown() {
        PushDispatcher.getInstance().unregisterListener(external);
        PushDispatcher.getInstance().unregisterListener(tencent);
        DPushManager.getInstance().stopPush();
    }

    /** The repeat check runs on a worker and resumes on the main looper. */
    static void settle(List<String> got, int expected) throws InterruptedException {
        for (int i = 0; i < 200 && got.size() < expected; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void vendorPushesReachListenersOnceById() throws Exception {
        String first = "{\"p_id\":\"p-1\",\"title\":\"t\"}";
        assertTrue(DPushManager.getInstance().deliverPassThrough(first, VENDOR));
        settle(external.got, 1);
        assertEquals(1, external.got.size());
        assertEquals("PASS_THROUGH_ARRIVE|" + VENDOR + "|" + first, external.got.get(0));
        assertTrue(tencent.got.isEmpty());

        // the same push id again is dropped; a body without an id and clicks are never checked
        DPushManager.getInstance().deliverPassThrough(first, VENDOR);
        DPushManager.getInstance().deliverPassThrough("plain text", VENDOR);
        DPushManager.getInstance().deliverPassThrough("plain text", VENDOR);
        DPushManager.getInstance().deliverClick(first, VENDOR);
        settle(external.got, 4);
        assertEquals(4, external.got.size());
        assertEquals(1, external.got.stream().filter(s -> s.startsWith("PASS_THROUGH_ARRIVE|" + VENDOR + "|{")).count());
        assertTrue(external.got.contains("CLICK|" + VENDOR + "|" + first));

        // a stopped channel delivers nothing; an unregistered listener hears nothing
        DPushManager.getInstance().stopPush();
        assertFalse(DPushManager.getInstance().deliverPassThrough("{\"p_id\":\"p-2\"}", VENDOR));
        DPushManager.getInstance().startPush();
        assertTrue(PushDispatcher.getInstance().unregisterListener(external));
        assertFalse(PushDispatcher.getInstance().unregisterListener(external));
        DPushManager.getInstance().deliverNotifyArrive("{\"p_id\":\"p-3\"}", DPushType.TENCENT_PUSH.getName());
        settle(tencent.got, 1);
        assertEquals(1, tencent.got.size());
        assertEquals(4, external.got.size());
    }

    @Test
    public void notificationPostsAndItsTapComesBackAsClick() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ExternalMessage message = new ExternalMessage();
        message.type = VENDOR;
        message.body = "{\"title\":\"New order\",\"content\":\"Pick up at gate 3\",\"p_id\":\"n-1\"}";
        int id = NotificationHelper.postMessageWithId(app, message, android.R.drawable.ic_dialog_info, 1);
        Notification posted = shadowOf(nm).getNotification(id);
        assertNotNull(posted);
        assertEquals("notification_channel_other", posted.getChannelId());
        assertEquals("New order", shadowOf(posted).getContentTitle().toString());
        assertEquals("Pick up at gate 3", shadowOf(posted).getContentText().toString());

        // without a title nothing is posted; explicit texts win over a body that is not JSON
        ExternalMessage untitled = new ExternalMessage();
        untitled.type = VENDOR;
        untitled.body = "{\"content\":\"only content\"}";
        int none = NotificationHelper.postMessageWithId(app, untitled, android.R.drawable.ic_dialog_info, 1);
        assertNull(shadowOf(nm).getNotification(none));
        untitled.body = "not json";
        int plain = NotificationHelper.postMessage(app, "Hello", "World", untitled, android.R.drawable.ic_dialog_info, 1);
        assertEquals("Hello", shadowOf(shadowOf(nm).getNotification(plain)).getContentTitle().toString());

        // tapping the first notification opens DispatchMsgActivity, which hands the click on
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(DispatchMsgActivity.class.getName(), tap.getComponent().getClassName());
        // it finishes itself; the system then destroys it
        Robolectric.buildActivity(DispatchMsgActivity.class, tap).create().destroy();
        settle(external.got, 1);
        assertEquals(1, external.got.size());
        assertTrue(external.got.get(0).startsWith("CLICK|" + VENDOR + "|{"));
        assertTrue(external.got.get(0).contains("Pick up at gate 3"));

        NotificationHelper.cancelNotification(app, id);
        assertNull(shadowOf(nm).getNotification(id));
    }
}
