package com.didi.sdk.business.core.msg.msgbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.didi.sdk.business.api.DriverSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import j90.NetInitializer;
import localserver.LocalServer;
import localserver.SignedIn;
import provider.NetHostConfig;
import uj.MsgCount;
import x90.ImageViewHolder;
import x90.MsgViewHolder;
import x90.TextOnlyViewHolder;
import x90.TextViewHolder;
import x90.VoiceViewHolder;

/** The message box: its rows come from the app's view holder factory; a tap reads the message and opens it. */
@RunWith(RobolectricTestRunner.class)
public class MsgBoxActivityTest {

    LocalServer server;
    final List<MsgCount> counts = new ArrayList<>();

    @Subscribe
    public void onMsgCount(MsgCount count) {
        counts.add(count);
    }

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        // two drivers on the server; the second is signed in
        SignedIn.driver(server, "t0");
        SignedIn.driver(server, "t1");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    Map<String, Object> message(String id, int showType, String portalUrl) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("msg_id", id);
        row.put("title", "Title " + id);
        row.put("text", "Text " + id);
        row.put("show_type", showType);
        row.put("read", 0);
        row.put("portal_url", portalUrl);
        row.put("push_time", 1700000000);
        server.state().table("messages").add(row);
        return row;
    }

    /**
     * The box shows the signed-in driver's messages (its own and everyone's, not the other driver's), each row
     * by its type; a tap reads and opens the message.
     */
    @Test
    public void rowsByTypeAndATapReadsAndOpensTheMessage() {
        message("a", 0, null);
        message("b", 1, "https://h5.example/notice");
        message("c", 2, null);
        message("d", 3, null).put("token", "t1");
        message("e", 0, null).put("token", "t0");
        org.robolectric.android.controller.ActivityController<MsgBoxActivity> screen =
                Robolectric.buildActivity(MsgBoxActivity.class).setup();
        MsgBoxActivity box = screen.get();
        waitFor(() -> box.list.getAdapter().getItemCount() == 4);
        box.list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        box.list.layout(0, 0, 1080, 4000);

        assertTrue(box.list.findViewHolderForAdapterPosition(0) instanceof TextOnlyViewHolder);
        assertTrue(box.list.findViewHolderForAdapterPosition(1) instanceof TextViewHolder);
        assertTrue(box.list.findViewHolderForAdapterPosition(2) instanceof ImageViewHolder);
        assertTrue(box.list.findViewHolderForAdapterPosition(3) instanceof VoiceViewHolder);

        MsgViewHolder row = (MsgViewHolder) box.list.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, row.readStatusView.getVisibility());
        row.itemView.performClick();
        assertEquals(View.GONE, row.readStatusView.getVisibility());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://h5.example/notice", opened.getDataString());
        waitFor(() -> "1".equals(String.valueOf(server.state().find("messages", "msg_id", "b").get(0).get("read"))));
        assertEquals(1, counts.size());
        assertEquals(-1, counts.get(0).count);

        row.itemView.performClick();
        assertEquals(1, counts.size());
        screen.pause().stop().destroy();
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
