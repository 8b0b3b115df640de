package com.didi.sdk.business.core.orderselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.core.broadorder.BroadOrderCache;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.orderselector.api.OrderSelectorBusinessServiceProvider;
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse;
import com.didi.sdk.business.core.orderselector.model.SelectableOrderGrabResult;
import com.didi.sdk.business.core.orderselector.view.InstantOrderCallback;
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderRequestManager;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.push.didi.DiPushCenterTest;
import com.peltelin.driver.order_serving.OrderServingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.orderselector.OrderSelectorStriver;
import localserver.LocalServer;
import orderrequest.CheatModel;
import pk.SelectorRequest;
import pk.StriveRequest;
import provider.NetHostConfig;
import spi.ServiceLoader;

/** The order selector lists the open orders from the server and grabs one to its serving page. */
@RunWith(RobolectricTestRunner.class)
public class OrderSelectorTest {
    LocalServer server;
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
        cache = (BroadOrderCache) BroadOrderBusinessService.getInstance().getBroadOrderCache();
        cache.clear();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    @After
    public void tearDown() {
        cache.clear();
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    private void order(String oid, String title, String status) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("mOid", oid);
        row.put("mTitle", title);
        Map<String, Object> start = new LinkedHashMap<>();
        start.put("address", "Home");
        row.put("mStartPoi", start);
        row.put("status", status);
        server.state().table("broad_orders").add(row);
    }

    private ActivityController<OrderSelectorActivity> openSelector() {
        OrderSelectorBusinessServiceProvider service = ServiceLoader.load(OrderSelectorBusinessServiceProvider.class).get();
        service.openOrderSelector(0, RuntimeEnvironment.getApplication(), "home", null, null, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderSelectorActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OrderSelectorActivity.class, intent).setup();
    }

    private static List<String> texts(View view, Class<? extends TextView> type, List<String> out) {
        if (type == view.getClass()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }

    private static Button grabButton(View root, int index) {
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) root.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        return (Button) list.getChildAt(index * 2 + 1);
    }

    private static Intent nextStarted(Class<?> activity) throws InterruptedException {
        Intent[] found = new Intent[1];
        DiPushCenterTest.waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && activity.getName().equals(i.getComponent().getClassName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void theSelectorListsOpenOrdersAndGrabsOneToServing() throws Exception {
        order("s-1", "To the airport", "open");
        order("s-2", "To the station", "canceled");
        ActivityController<OrderSelectorActivity> controller = openSelector();
        View root = controller.get().getWindow().getDecorView();
        DiPushCenterTest.waitFor(() -> texts(root, TextView.class, new ArrayList<>()).size() > 1);
        List<String> cards = texts(root, TextView.class, new ArrayList<>());
        assertEquals(2, cards.size());
        assertTrue(cards.get(1).startsWith("To the airport\nHome"));

        grabButton(root, 0).performClick();
        Intent serving = nextStarted(OrderServingActivity.class);
        assertNotNull("the grabbed order opens its serving page", serving);
        assertEquals("s-1", serving.getStringExtra("params_oid"));
        assertEquals("strived", server.state().find("broad_orders", "mOid", "s-1").get(0).get("status"));
        assertEquals(1, server.state().find("orders", "oid", "s-1").get(0).get("status"));
        assertTrue(controller.get().isFinishing());
        assertNull(cache.getOrder());
        controller.destroy();
    }

    /** An order taken meanwhile: the page says so, forgets the grab and reloads the list without it. */
    @Test
    public void aGrabOfATakenOrderSaysSoAndReloadsTheList() throws Exception {
        order("s-3", "To the airport", "open");
        order("s-4", "To the port", "open");
        ActivityController<OrderSelectorActivity> controller = openSelector();
        View root = controller.get().getWindow().getDecorView();
        DiPushCenterTest.waitFor(() -> texts(root, TextView.class, new ArrayList<>()).size() > 2);
        server.state().find("broad_orders", "mOid", "s-3").get(0).put("status", "strived");

        grabButton(root, 0).performClick();
        assertTrue(controller.get().isStrivingOrder());
        DiPushCenterTest.waitFor(() -> texts(root, TextView.class, new ArrayList<>()).size() == 2);
        List<String> shown = texts(root, TextView.class, new ArrayList<>());
        assertEquals("Another driver took this order", shown.get(0));
        assertTrue(shown.get(1).startsWith("To the port"));
        assertFalse(controller.get().isStrivingOrder());
        assertFalse(controller.get().isFinishing());
        assertNull(cache.getOrder());
        controller.destroy();
    }

    /** The striver: one grab at a time over the shared broadcast cache, and only its first result counts. */
    @Test
    public void theStriverRefusesAConflictAndKeepsOnlyTheFirstResult() {
        List<String> events = new ArrayList<>();
        OrderSelectorStriver striver = new OrderSelectorStriver(new Listener(events));
        ActivityController<OrderSelectorActivity> owner = Robolectric.buildActivity(OrderSelectorActivity.class).setup();
        BroadOrder offered = broadOrder("s-5");
        cache.setOrder(offered);
        List<StriveRequest> sent = new ArrayList<>();
        striver.startStrive(owner.get(), broadOrder("s-6"), new CheatModel(), (request, callback) -> sent.add(request), null);
        assertEquals("[conflict s-5 s-6]", events.toString());
        assertTrue(sent.isEmpty());

        cache.clear();
        BroadOrder picked = broadOrder("s-6");
        striver.startStrive(owner.get(), picked, new CheatModel(), (request, callback) -> sent.add(request), null);
        assertFalse(picked.isAutoBroadOrder);
        assertEquals(picked, cache.getOrder());
        assertTrue(striver.isStriving());
        BroadOrderResultCancelled cancelled = new BroadOrderResultCancelled();
        cancelled.mOrderId = "s-6";
        cache.postResultOrderCanceledFromPush(cancelled);
        SelectableOrderGrabResult late = new SelectableOrderGrabResult();
        striver.striveCallback.onStriveSucceed(late);
        assertEquals("[conflict s-5 s-6, start s-6, canceled The passenger cancelled this order]", events.toString());
        assertFalse(striver.isStriving());
        assertNull(cache.getOrder());

        // Released while a grab is under way: its answer still ends the grab and lets the order go.
        List<NetRequestCallback<SelectableOrderGrabResult>> answers = new ArrayList<>();
        striver.startStrive(owner.get(), broadOrder("s-8"), new CheatModel(), (request, callback) -> answers.add(callback), null);
        striver.release();
        answers.get(0).onReceiveResponse("1", new SelectableOrderGrabResult());
        assertTrue(events.contains("succeed s-8"));
        assertNull(cache.getOrder());
        owner.destroy();
    }

    /** The list answer: one callback per request, by errno and what the answer holds. */
    @Test
    public void theListAnswerReachesOneCallbackByErrno() {
        List<String> events = new ArrayList<>();
        InstantOrderRequestManager.FetchDataListener listener = new InstantOrderRequestManager.FetchDataListener(
                new ListCallback(events), () -> { events.add("reset"); return kotlin.Unit.INSTANCE; });
        listener.reqEnv = new SelectorRequest(com.didi.sdk.business.core.orderselector.constants.RequestScene.FIRST_IN,
                com.didi.sdk.business.core.orderselector.constants.OperationType.FIRST_IN);
        InstantOrderListResponse disallowed = new InstantOrderListResponse();
        disallowed.errno = 1;
        listener.onReceiveResponse("1", disallowed);
        disallowed = new InstantOrderListResponse();
        disallowed.errno = 1;
        disallowed.data = new InstantOrderListResponse.Data();
        disallowed.data.disableInfo = new InstantOrderListResponse.DisableInfo();
        disallowed.data.disableInfo.title = "closed";
        listener.onReceiveResponse("2", disallowed);
        InstantOrderListResponse offline = new InstantOrderListResponse();
        offline.errno = 101;
        offline.data = new InstantOrderListResponse.Data();
        offline.data.onlineStatus = 0;
        listener.onReceiveResponse("3", offline);
        InstantOrderListResponse ok = new InstantOrderListResponse();
        ok.data = new InstantOrderListResponse.Data();
        ok.data.orderInfo = new InstantOrderListResponse.OrderInfo();
        ok.data.orderInfo.orders = new ArrayList<>();
        ok.data.orderInfo.orders.add(broadOrder("s-7"));
        listener.onReceiveResponse("4", ok);
        listener.onReceiveError("5", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[reset, empty, reset, disabled closed, reset, online 0, reset, orders s-7 pull 4, reset, net error]",
                events.toString());
    }

    private static BroadOrder broadOrder(String oid) {
        BroadOrder order = new BroadOrder();
        order.mOid = oid;
        order.mCountdown = 30;
        order.receiveTime = System.currentTimeMillis();
        return order;
    }

    private static final class Listener implements OrderSelectorStriver.StriveListener {
        final List<String> events;

        Listener(List<String> events) {
            this.events = events;
        }

        public void onOrderConflict(BroadOrder orderShow, BroadOrder requestOrder) {
            events.add("conflict " + orderShow.mOid + " " + requestOrder.mOid);
        }

        public void onStartStrive(BroadOrder order) {
            events.add("start " + order.mOid);
        }

        public void onStriveSucceed(BroadOrder order, SelectableOrderGrabResult grabResult) {
            events.add("succeed " + order.mOid);
        }

        public void onOrderStrived(SelectableOrderGrabResult grabResult) {
            events.add("strived " + grabResult.tipsTitle);
        }

        public void onDisallow(StriveRequest request, SelectableOrderGrabResult.Data data) {
            events.add("disallow");
        }

        public void onOtherStriveResult(SelectableOrderGrabResult grabResult) {
            events.add("other");
        }

        public void onOrderCanceled(SelectableOrderGrabResult grabResult) {
            events.add("canceled " + grabResult.tipsTitle);
        }

        public void onNetworkUnavailable() {
            events.add("no network");
        }

        public void onStartOffIntercept(StriveRequest request, OnlineStateBusinessServiceProvider.SetOnlineStatusResponse data) {
            events.add("intercept");
        }
    }

    private static final class ListCallback implements InstantOrderCallback<InstantOrderListResponse.OrderInfo> {
        final List<String> events;

        ListCallback(List<String> events) {
            this.events = events;
        }

        public void onFetchStart(SelectorRequest reqEnv) {
        }

        public void onCancelFetching(SelectorRequest reqEnv) {
        }

        public void onOrderInfo(SelectorRequest reqEnv, InstantOrderListResponse.OrderInfo orderInfo) {
            events.add("orders " + orderInfo.orders.get(0).mOid + " pull " + orderInfo.orders.get(0).mPullType);
        }

        public void onEmptyResult(SelectorRequest reqEnv) {
            events.add("empty");
        }

        public void onDisabled(SelectorRequest reqEnv, InstantOrderListResponse.DisableInfo disableInfo) {
            events.add("disabled " + disableInfo.title);
        }

        public void onOnlineStatus(SelectorRequest reqEnv, int status) {
            events.add("online " + status);
        }

        public void onNetError(SelectorRequest reqEnv) {
            events.add("net error");
        }
    }
}
