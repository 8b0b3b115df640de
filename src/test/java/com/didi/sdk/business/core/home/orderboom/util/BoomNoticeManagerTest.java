package com.didi.sdk.business.core.home.orderboom.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import j90.NetInitializer;
import localserver.LocalServer;
import localserver.SignedIn;
import provider.NetHostConfig;

/** The order-boom reminder: with notifications on it is added at once; off, the driver is asked to turn them on first. */
@RunWith(RobolectricTestRunner.class)
public class BoomNoticeManagerTest {

    LocalServer server;
    final List<Boolean> results = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        SignedIn.driver(server, "t1");
    }

    @After
    public void tearDown() {
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    static CalendarNoticeInfo info(String orderId) {
        CalendarNoticeInfo info = new CalendarNoticeInfo();
        info.orderId = orderId;
        info.noticeTime = "1700000000";
        return info;
    }

    @Test
    public void withNotificationsOnTheReminderIsAdded() {
        BoomNoticeManager.INSTANCE.addOrderBoomNotice(info("o-1"), results::add);
        waitFor(() -> !results.isEmpty());
        assertEquals(Boolean.TRUE, results.get(0));
        Map<String, Object> row = server.state().table("order_boom_notices").get(0);
        assertEquals("o-1", row.get("order_id"));
        assertEquals("1700000000", row.get("notice_time"));
        assertEquals("Reminder set", ShadowToast.getTextOfLatestToast());

        BoomNoticeManager.INSTANCE.addOrderBoomNotice(info(""), results::add);
        waitFor(() -> results.size() == 2);
        assertEquals(Boolean.FALSE, results.get(1));
        assertEquals("The reminder could not be set", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Notifications off: the dialog asks; "Not now" fails the reminder. "Turn on" sends the driver to the
     * settings, and back in the app with notifications on the reminder is added.
     */
    @Test
    public void withNotificationsOffTheDriverIsAskedFirst() throws Exception {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity top = screen.get();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);

        BoomNoticeManager.INSTANCE.addOrderBoomNotice(info("o-2"), results::add);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = lastDialog(top);
        clickButton(dialog, "Not now");
        waitFor(() -> !results.isEmpty());
        assertEquals(Boolean.FALSE, results.get(0));

        BoomNoticeManager.INSTANCE.addOrderBoomNotice(info("o-3"), results::add);
        shadowOf(Looper.getMainLooper()).idle();
        clickButton(lastDialog(top), "Turn on");
        screen.pause().stop();
        shadowOf(manager).setNotificationsEnabled(true);
        // (activities that earlier tests of this process left started would keep the app in front)
        Object hub = field(Class.forName("com.didi.sdk.business.api.AppHub"), "HUB").get(null);
        field(hub.getClass(), "startedCount").set(hub, 0);
        screen.start().resume();
        screen.pause().stop().destroy();
        waitFor(() -> results.size() == 2);
        assertEquals(Boolean.TRUE, results.get(1));
        assertEquals("o-3", server.state().table("order_boom_notices").get(0).get("order_id"));
    }

    static java.lang.reflect.Field field(Class<?> type, String name) throws NoSuchFieldException {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static androidx.fragment.app.DialogFragment lastDialog(FragmentActivity activity) {
        androidx.fragment.app.DialogFragment found = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment) {
                found = (androidx.fragment.app.DialogFragment) f;
            }
        }
        assertTrue(found != null);
        return found;
    }

    static void clickButton(androidx.fragment.app.DialogFragment dialog, String text) {
        android.view.View root = dialog.getDialog() != null ? dialog.getDialog().getWindow().getDecorView() : dialog.requireView();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.contentEquals(((android.widget.TextView) v).getText()));
        assertTrue("no button " + text, !found.isEmpty());
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
