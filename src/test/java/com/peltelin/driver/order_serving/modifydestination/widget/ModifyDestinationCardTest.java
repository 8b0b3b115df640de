package com.peltelin.driver.order_serving.modifydestination.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.tools.utils.ClickUtil;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import j90.NetInitializer;
import localserver.LocalServer;
import localserver.SignedIn;
import provider.NetHostConfig;

@RunWith(RobolectricTestRunner.class)
public class ModifyDestinationCardTest {

    public LocalServer server;
    public final List<String> visibility = new ArrayList<>();
    public ModifyDestinationCardComponent component;
    public ModifyDestinationCardView card;
    public NOrderInfo order;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        SignedIn.driver(server, "t1");

        Map<String, Object> row = new LinkedHashMap<>();
        row.put("oid", "o1");
        row.put("status", 4);
        row.put("to_addr", "Old Road 1");
        server.state().table("orders").add(row);
        Map<String, Object> update = new LinkedHashMap<>();
        update.put("oid", "o1");
        update.put("update_id", "u1");
        update.put("to_lat", 31.2);
        update.put("to_lng", 121.5);
        update.put("to_addr", "New Street 9");
        update.put("to_poi_id", "p9");
        update.put("update_type", 1);
        server.state().table("destination_updates").add(update);

        order = new NOrderInfo();
        order.mOrderId = "o1";
        order.mStatus = 4;
        order.mToAddr = "Old Road 1";
        OrderCache.getInstance().addOrder(order);
        OrderCache.getInstance().setCurrentOrder(order);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        component = new ModifyDestinationCardComponent(new ModifyDestinationCardComponent.VisibleController() {
            @Override
            public void show() {
                visibility.add("show");
            }

            @Override
            public void hide() {
                visibility.add("hide");
            }
        });
        component.attach(activity, container, "o1");
        container.addView(component.getView().getView());
        card = (ModifyDestinationCardView) component.getView();
        component.getPresenter().onCreate(null);
    }

    @After
    public void tearDown() {
        component.getPresenter().onDestroy();
        OrderCache.getInstance().clearOrders();
        OrderCache.getInstance().setCurrentOrder(null);
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
        // the agree tap set the fast-click guard's last tap at the clock this test advanced; the
        // next test's clock starts over, and every tap there would count as "fast"
        try {
            java.lang.reflect.Field last = ClickUtil.class.getDeclaredField("sLastClick");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A passenger's change request shows the card with a running countdown on the agree button;
     * agreeing replies to the server, which makes the new destination the order's, and the outcome
     * writes it into the cached order and clears the card and its timer.
     */
    @Test
    public void agreeingAppliesTheNewDestination() {
        request("u1", 30);
        assertEquals(List.of("show"), visibility);
        assertEquals(View.VISIBLE, card.rootView.getVisibility());
        assertEquals("Reject", card.firstButton.getText().toString());
        assertEquals("Agree 30s", card.secondButton.getText().toString());
        assertEquals(1, card.addressParent.getChildCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Agree 25s", card.secondButton.getText().toString());

        card.secondButton.performClick();
        waitFor(() -> visibility.size() == 2);
        assertEquals(List.of("show", "hide"), visibility);
        assertEquals("accepted", server.state().table("destination_updates").get(0).get("state"));
        assertEquals("New Street 9", server.state().table("orders").get(0).get("to_addr"));
        assertEquals("New Street 9", order.mToAddr);
        assertEquals("p9", order.mToPoiId);
        assertEquals(31.2, order.mToLat, 1e-9);
        assertEquals(View.GONE, card.rootView.getVisibility());
        assertNull(component.getPresenter().countDownTimer);
        assertNull(component.getPresenter().pendingReply);
    }

    /**
     * A reply the server refuses keeps the order as it was, shows the server's message and resumes
     * the countdown; a request without display time, or for no order, clears the card at once.
     */
    @Test
    public void refusedReplyResumesTheCountdownAndBadRequestsClearTheCard() {
        request("u-unknown", 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the presenter's reject, as the refuse button calls it (the fast-click guard keeps the last
        // tap time across tests)
        component.getPresenter().reject();
        waitFor(() -> component.getPresenter().pendingReply == null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no pending change u-unknown", ShadowToast.getTextOfLatestToast());
        assertEquals("Old Road 1", order.mToAddr);
        assertNull(server.state().table("destination_updates").get(0).get("state"));
        assertNotNull(component.getPresenter().countDownTimer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Agree 16s", card.secondButton.getText().toString());
        assertEquals(List.of("show"), visibility);

        request("u1", 0);
        assertEquals(List.of("show", "hide"), visibility);
        assertNull(component.getPresenter().countDownTimer);

        RequestModifyDestinationModel noOrder = model("u1", 10);
        noOrder.oid = null;
        send(noOrder);
        assertEquals(List.of("show", "hide", "hide"), visibility);
    }

    private void request(String updateId, int seconds) {
        send(model(updateId, seconds));
    }

    private static RequestModifyDestinationModel model(String updateId, int seconds) {
        RequestModifyDestinationModel model = new RequestModifyDestinationModel();
        model.oid = "o1";
        model.updateId = updateId;
        model.showTimeInSeconds = seconds;
        model.destinationPointCard = new RequestModifyDestinationModel.DestinationPointCard();
        model.destinationPointCard.title = "New destination";
        model.destinationPointCard.subTitle = "New Street 9";
        model.buttons = new ArrayList<>();
        RequestModifyDestinationModel.InterceptDialogButtonInfo reject = new RequestModifyDestinationModel.InterceptDialogButtonInfo();
        reject.text = "Reject";
        RequestModifyDestinationModel.InterceptDialogButtonInfo agree = new RequestModifyDestinationModel.InterceptDialogButtonInfo();
        agree.text = "Agree";
        agree.is_highlight = true;
        agree.show_count_down = true;
        model.buttons.add(reject);
        model.buttons.add(agree);
        return model;
    }

    private static void send(RequestModifyDestinationModel model) {
        Intent intent = new Intent(ModifyDestinationHelper.ACTION_REQUEST_MODIFY);
        intent.putExtra(ModifyDestinationHelper.EXTRA_DATA_MODEL, model);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
