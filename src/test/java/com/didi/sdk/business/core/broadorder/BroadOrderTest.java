package com.didi.sdk.business.core.broadorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.push.BizBroadOrderPushReceiver;
import com.didi.sdk.business.core.broadorder.view.BroadOrderActivity;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.foundation.push.didi.DiPushCenterTest;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tools.utils.Schedulers;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.GetPassengerState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import bh.PushConnector;
import localserver.LocalServer;
import provider.NetHostConfig;
import pushapi.ConnectionStateListener;

/** A pushed order offer reaches the broadcast-order page; grabbing it opens the order's serving page. */
@RunWith(RobolectricTestRunner.class)
public class BroadOrderTest {
    LocalServer server;
    final List<Boolean> offlineStates = new CopyOnWriteArrayList<>();
    final ConnectionStateListener stateListener = offlineStates::add;
    BroadOrderCache cache;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        com.peltelin.driver.app.StartUp.await();
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "ticket-1", "42", "1"));
        Map<String, Object> driver = new LinkedHashMap<>();
        driver.put("token", "ticket-1");
        server.state().table("drivers").add(driver);
        shadowOf(Looper.getMainLooper()).idle();
        DiPushCenterTest.joinConnectThreads();
        PushConnector.getInstance().release();
        DiPushCenterTest.joinConnectThreads();
        PushClient.getClient().stopConnect();
        PushConnector.getInstance().init();
        DiPushCenter.INSTANCE.addConnectionStateListener(stateListener);
        PushConnector.getInstance().startPush();
        DiPushCenterTest.waitFor(() -> offlineStates.contains(false));
        // As the app does on its first screen: the broadcast-order service starts its manager.
        cache = (BroadOrderCache) BroadOrderBusinessService.getInstance().getBroadOrderCache();
        cache.clear();
    }

    @After
    public void tearDown() throws Exception {
        cache.clear();
        DiPushCenter.INSTANCE.removeConnectionStateListener(stateListener);
        PushConnector.getInstance().release();
        DriverSession.getInstance().logout();
        DiPushCenterTest.joinConnectThreads();
        PushClient.getClient().stopConnect();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    private void offer(String oid, String status) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("mOid", oid);
        row.put("status", status);
        row.put("mPrice", 3700);
        row.put("mStartPoi", Map.of("address", "Home", "latitude", 31.24, "longitude", 121.48));
        row.put("mEndPoi", Map.of("address", "Airport", "latitude", 31.15, "longitude", 121.8));
        server.state().table("broad_orders").add(row);
        String json = "{\"id\":" + BizBroadOrderPushReceiver.PUSH_ID + ",\"msg_body\":{\"mOid\":\"" + oid
                + "\",\"mTitle\":\"To the airport\",\"mStartPoi\":{\"address\":\"Home\",\"latitude\":31.24,\"longitude\":121.48},"
                + "\"mEndPoi\":{\"address\":\"Airport\",\"latitude\":31.15,\"longitude\":121.8},"
                + "\"mPrice\":3700,\"mDistance\":1200,\"mCountdown\":30,\"mPushToken\":\"pt-1\"}}";
        PushClient.getClient().onMessage(PushMessageType.kPushMessageTypeUnifyReq.getValue(), new byte[8],
                json.getBytes(StandardCharsets.UTF_8));
    }

    private static Intent nextStarted(Class<?> activity) throws InterruptedException {
        Intent[] found = new Intent[1];
        // up to 15 s: on a loaded machine the grab's round trip took over 5 s
        for (int round = 0; round < 3 && found[0] == null; round++) {
            DiPushCenterTest.waitFor(() -> {
                Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = i;
                }
                return found[0] != null;
            });
        }
        return found[0];
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the page's text views, one a line. */
    private static String texts(View view) {
        if (view instanceof ViewGroup) {
            StringBuilder all = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
            return all.toString();
        }
        return view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
    }

    private static int secondsLeft(View root) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+) s left").matcher(texts(root));
        assertTrue(texts(root), m.find());
        return Integer.parseInt(m.group(1));
    }

    /** The offer shows its price, distance and the seconds left, which count down to the order's close. */
    @Test
    public void anOfferShowsItsPriceAndCountsDownToItsClose() throws Exception {
        offer("b-7", "open");
        ActivityController<BroadOrderActivity> controller =
                Robolectric.buildActivity(BroadOrderActivity.class, nextStarted(BroadOrderActivity.class)).setup();
        View root = controller.get().getWindow().getDecorView();
        assertTrue(texts(root), texts(root).contains("Price 3700 · 1200 m away"));
        int left = secondsLeft(root);
        assertTrue("seconds left " + left, left > 20 && left <= 30);

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(left - 1, secondsLeft(root));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        assertEquals(0, secondsLeft(root));
        assertTrue("the order's time-out closes the page", controller.get().isFinishing());
        assertNull(cache.getOrder());
        controller.destroy();
    }

    /** The grab opens the serving page; neither the offer nor the serving (no security call) uploads a call status. */
    @Test
    public void anOfferedOrderIsShownAndGrabbedToServing() throws Exception {
        List<Object> callStatuses = new CopyOnWriteArrayList<>();
        server.route("dUploadCallStatus", (req, state) -> {
            callStatuses.add(req.params);
            return LocalServer.ok();
        });
        offer("b-1", "open");
        Intent page = nextStarted(BroadOrderActivity.class);
        assertNotNull("the offer opens the broadcast-order page", page);

        ActivityController<BroadOrderActivity> controller = Robolectric.buildActivity(BroadOrderActivity.class, page).setup();
        View root = controller.get().getWindow().getDecorView();
        assertTrue(find(root, TextView.class).getText().toString().contains("To the airport"));
        find(root, Button.class).performClick();

        Intent serving = nextStarted(OrderServingActivity.class);
        assertNotNull("the grabbed order opens its serving page", serving);
        assertEquals("b-1", serving.getStringExtra("params_oid"));
        assertEquals("strived", server.state().find("broad_orders", "mOid", "b-1").get(0).get("status"));
        assertEquals(1, server.state().find("orders", "oid", "b-1").get(0).get("status"));
        assertEquals("the order keeps the offered price", 3700, server.state().find("orders", "oid", "b-1").get(0).get("price"));
        Map<String, Object> order = server.state().find("orders", "oid", "b-1").get(0);
        assertEquals("the order keeps the offered places", List.of(31.24, 121.48, 31.15, 121.8),
                List.of(order.get("from_lat"), order.get("from_lng"), order.get("to_lat"), order.get("to_lng")));
        assertTrue(controller.get().isFinishing());
        assertNull(cache.getOrder());
        controller.destroy();
        assertTrue(callStatuses.toString(), callStatuses.isEmpty());
    }

    /**
     * The passenger cancels the grabbed order (status 11 at the server, common push type 13): its serving
     * page closes, the home shows the driver online with no order, and the next offer reaches the driver.
     */
    @Test
    public void aPassengersCancelClosesTheServingPageAndTheNextOfferComes() throws Exception {
        server.state().find("drivers", "token", "ticket-1").get(0).put("online", 1);
        com.didi.sdk.business.core.home.HHHomeRepository.setRetryHandler(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        DiPushCenterTest.waitFor(() -> OnlineStateBusinessService.getInstance().isOnline());
        offer("b-8", "open");
        ActivityController<BroadOrderActivity> offered = Robolectric.buildActivity(BroadOrderActivity.class, nextStarted(BroadOrderActivity.class)).setup();
        find(offered.get().getWindow().getDecorView(), Button.class).performClick();
        ActivityController<OrderServingActivity> serving = Robolectric.buildActivity(OrderServingActivity.class, nextStarted(OrderServingActivity.class)).setup();
        offered.destroy();
        DiPushCenterTest.waitFor(() -> serving.get().client.getCurrentState() instanceof GetPassengerState);

        server.state().find("orders", "oid", "b-8").get(0).put("status", 11);
        byte[] cancel = new CommonMsgReq.Builder().recommond_type(13).recommond_msg("{\"oid\":\"b-8\"}").build().toByteArray();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[8],
                DiPushCenterTest.appPush(PushMessageType.kPushMessageTypeCommonMsgReq, cancel));
        DiPushCenterTest.waitFor(serving.get()::isFinishing);
        assertTrue(serving.get().isFinishing());
        serving.pause().stop().destroy();
        assertEquals("Go offline", home.dockButton.getText().toString());
        assertNull(OrderCache.getInstance().getCurrentOrder());

        offer("b-9", "open");
        assertNotNull("the next offer reaches the driver", nextStarted(BroadOrderActivity.class));
        home.dockButton.performClick();
        DiPushCenterTest.waitFor(() -> !OnlineStateBusinessService.getInstance().isOnline());
    }

    @Test
    public void aRefusedOfferLeavesThePage() throws Exception {
        offer("b-6", "open");
        ActivityController<BroadOrderActivity> controller =
                Robolectric.buildActivity(BroadOrderActivity.class, nextStarted(BroadOrderActivity.class)).setup();
        View root = controller.get().getWindow().getDecorView();
        Button grab = find(root, Button.class);
        ViewGroup card = (ViewGroup) grab.getParent();
        Button refuse = (Button) card.getChildAt(card.indexOfChild(grab) + 1);
        refuse.performClick();
        DiPushCenterTest.waitFor(() -> cache.getOrder() == null);

        assertEquals("b-6", server.state().table("broad_order_refusals").get(0).get("oid"));
        assertTrue(controller.get().isFinishing());
        assertEquals("open", server.state().find("broad_orders", "mOid", "b-6").get(0).get("status"));
        controller.destroy();
    }

    @Test
    public void anOfferTakenBeforeItsPullIsDroppedAndASecondOfferWaits() throws Exception {
        int sent = PushClient.getClient().sentRequests().size();
        offer("b-2", "strived");
        DiPushCenterTest.waitFor(() -> PushClient.getClient().sentRequests().size() > sent && cache.getOrder() == null);
        // The offer was received (its filter report went upstream), then its pull found it taken.
        assertEquals(MsgType.kMsgTypeDispatchSvrNoRspReq.getValue(),
                PushClient.getClient().sentRequests().get(sent).msgType);
        assertNull(cache.getOrder());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // While one order is offered, a second one is filtered out and never cached.
        BroadOrder shown = new BroadOrder();
        shown.mOid = "b-3";
        cache.setOrder(shown);
        BroadOrder second = new BroadOrder();
        second.mOid = "b-4";
        BroadOrderManager.getInstance().onBroadOrderReceived(second);
        assertEquals("b-3", cache.getOrder().getOid());
    }

    @Test
    public void theCacheTakesResultsOfItsOwnOrderAndRestoresOnlyUnexpiredOrders() throws Exception {
        BroadOrder order = new BroadOrder();
        order.mOid = "b-5";
        order.mCountdown = 30;
        order.receiveTime = System.currentTimeMillis();
        cache.setOrder(order);
        cache.postResultOrderStrived(new BroadOrderStriveResult("other"));
        assertEquals("b-5", cache.getOrder().getOid());
        Schedulers.backgroundExecutor().submit(() -> { }).get();
        assertEquals("b-5", cache.getLocalOrder().getOid());

        order.receiveTime = System.currentTimeMillis() - 31_000L;
        cache.setOrder(order);
        Schedulers.backgroundExecutor().submit(() -> { }).get();
        assertNull("an expired order is not restored", cache.getLocalOrder());

        cache.setOrder(order);
        cache.postResultOrderStrived(new BroadOrderStriveResult("b-5"));
        assertNull(cache.getOrder());
    }
}
