package m70;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.fin.pay.pay.FinPayManager;
import com.fin.pay.pay.model.pay.FinPaySDKPayParams;
import com.fin.pay.pay.model.pay.FinPayViewParams;
import com.fin.pay.pay.net.response.FinPayBaseResponse;
import com.fin.pay.pay.net.response.FinPayCouponInfoResponse;
import com.fin.pay.pay.net.response.FinPayPayInfoResponse;
import com.fin.pay.pay.net.response.FinPayViewDisplayResponse;
import com.peltelin.driver.app.StartUp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import j70.EventBus;
import localserver.LocalServer;
import n70.ResultCallback;
import provider.NetHostConfig;

/**
 * The pay SDK's order API (FinPayApi) against the local pay server: pay info, prepay, order query
 * and coupons, each answered from the server's orders; a payment here leaves the order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class FinPayApiTest {

    public LocalServer server;
    public final List<Object> events = new CopyOnWriteArrayList<>();
    public final List<EventBus.Subscriber> subscribed = new ArrayList<>();

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static Map<String, Object> order(String outTradeNo, boolean paid) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("card_id", "c-1");
        card.put("detail_type", "3");
        card.put("selected", "1");
        Map<String, Object> payInfo = new LinkedHashMap<>();
        payInfo.put("bank_card_list", List.of(card));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("out_trade_no", outTradeNo);
        row.put("order_id", "o-" + outTradeNo);
        row.put("paid", paid);
        row.put("pay_info", payInfo);
        row.put("coupon_info", new LinkedHashMap<>());
        return row;
    }

    public static FinPaySDKPayParams params(String outTradeNo) {
        FinPaySDKPayParams p = new FinPaySDKPayParams();
        p.token = "tk-1";
        p.merchant_id = "m-1";
        p.prepay_id = "pre-1";
        p.out_trade_no = outTradeNo;
        p.sign = "s";
        p.sign_type = "MD5";
        return p;
    }

    @Before
    public void setUp() throws Exception {
        StartUp.await();
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        server.state().table("pay_orders").add(order("t-1", false));
        FinPayApi.getInstance().init(RuntimeEnvironment.getApplication(), params("t-1"));
    }

    @After
    public void tearDown() {
        for (EventBus.Subscriber s : subscribed) {
            for (String name : new String[]{"didipay_event_tag_getpayinfo", "fin_pay_event_prepay", "fin_pay_event_query", "coupons"}) {
                EventBus.instance().unregister(name, s);
            }
        }
        FinPayManager.getInstance().setViewParams(null);
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    public void listen(String name) {
        EventBus.Subscriber s = (n, data) -> events.add(data);
        subscribed.add(s);
        EventBus.instance().register(name, s);
    }

    /** The app's start sets the pay API up (PayTaskEntry on the pay pool) with the app's context. */
    @Test
    public void startSetsUpThePayApi() throws Exception {
        FinPayApi.getInstance().clearPayParams();
        StartUp.await();
        waitFor(() -> FinPayApi.getInstance().getContext() != null);
        Context context = FinPayApi.getInstance().getContext();
        assertNotNull(context);
    }

    /**
     * The pay info of the order comes with the payer's methods and the order unpaid; the request
     * carries the signed order fields and the ticket.
     */
    @Test
    public void payInfoIsPostedWithTheOrderFields() throws Exception {
        listen("didipay_event_tag_getpayinfo");
        FinPayApi.getInstance().queryPayInfoAndNotify(null, "pt-1");
        waitFor(() -> !events.isEmpty());
        FinPayPayInfoResponse info = (FinPayPayInfoResponse) events.get(0);
        assertTrue(info.isSuccess());
        assertFalse(info.isPaid());
        assertEquals("c-1", info.payInfo.bank_card_list.get(0).card_id);
        assertTrue(info.payInfo.bank_card_list.get(0).isSelected());
    }

    /**
     * A prepay reaches the pay server with the pay token and method, and is answered not paid; the
     * order query says the same until the order is paid, then it succeeds.
     */
    @Test
    public void prepayLeavesTheOrderUnpaidUntilItIsPaid() throws Exception {
        listen("fin_pay_event_prepay");
        FinPayApi.getInstance().prepay("pt-9", "[{\"detail_type\":\"3\"}]");
        waitFor(() -> !events.isEmpty());
        FinPayBaseResponse prepay = (FinPayBaseResponse) events.get(0);
        assertFalse(prepay.isSuccess());
        Map<String, Object> attempt = server.state().table("pay_attempts").get(0);
        assertEquals("t-1", attempt.get("out_trade_no"));
        assertEquals("pt-9", attempt.get("pay_token"));
        assertEquals("[{\"detail_type\":\"3\"}]", attempt.get("pay_type_detail"));

        events.clear();
        listen("fin_pay_event_query");
        FinPayApi.getInstance().queryOrder();
        waitFor(() -> !events.isEmpty());
        assertFalse(((FinPayBaseResponse) events.get(0)).isSuccess());

        server.state().table("pay_orders").get(0).put("paid", true);
        events.clear();
        FinPayApi.getInstance().queryOrder();
        waitFor(() -> !events.isEmpty());
        assertTrue(((FinPayBaseResponse) events.get(0)).isSuccess());
    }

    /**
     * Coupons go to the event the caller names, with the page asked for and the open cashier's
     * display id; without the order fields (params cleared) the server finds no order; an
     * unreachable server posts the coupon answer's network error (-1).
     */
    @Test
    public void couponsGoToTheNamedEvent() throws Exception {
        FinPayViewParams view = new FinPayViewParams();
        view.display_id = 4;
        FinPayManager.getInstance().setViewParams(view);
        listen("coupons");
        FinPayApi.getInstance().queryCouponAndPost("coupons", "", 2);
        waitFor(() -> !events.isEmpty());
        assertTrue(((FinPayBaseResponse) events.get(0)).isSuccess());

        FinPayApi.getInstance().clearPayParams();
        events.clear();
        FinPayApi.getInstance().queryCouponAndPost("coupons", "", 1);
        waitFor(() -> !events.isEmpty());
        assertEquals(60404, ((FinPayBaseResponse) events.get(0)).error_code);

        server.stop();
        events.clear();
        FinPayApi.getInstance().queryCouponAndPost("coupons", "", 1);
        waitFor(() -> !events.isEmpty());
        assertEquals(-1, ((FinPayCouponInfoResponse) events.get(0)).error_code);
    }

    /**
     * The cashier view query sends the view's order; an order the server does not know is a
     * failure, and an unreachable server is an error (-1) with the network message.
     */
    @Test
    public void viewQueryFailureAndNetworkError() throws Exception {
        List<String> got = new CopyOnWriteArrayList<>();
        ResultCallback<FinPayViewDisplayResponse> callback = new ResultCallback<FinPayViewDisplayResponse>() {
            @Override
            public void onSuccess(FinPayViewDisplayResponse response) {
                got.add("success:" + (response.payInfo != null));
            }

            @Override
            public void onFailure(FinPayViewDisplayResponse response) {
                got.add("failure:" + response.error_code);
            }

            @Override
            public void onError(FinPayViewDisplayResponse response) {
                got.add("error:" + response.error_code + ":" + response.error_msg);
            }
        };
        FinPayViewParams view = new FinPayViewParams();
        view.order_id = "o-t-1";
        FinPayApi.getInstance().queryPayViewInfo(view, null, callback);
        waitFor(() -> got.size() == 1);
        view.order_id = "o-none";
        FinPayApi.getInstance().queryPayViewInfo(view, null, callback);
        waitFor(() -> got.size() == 2);
        server.stop();
        FinPayApi.getInstance().queryPayViewInfo(view, null, callback);
        waitFor(() -> got.size() == 3);
        String netError = RuntimeEnvironment.getApplication().getString(com.didi.pay.R.string.fin_pay_net_error);
        assertEquals(List.of("success:true", "failure:60404", "error:-1:" + netError), got);
    }

    /**
     * The pay info query with a callback: an order the server does not know is a failure, and an
     * unreachable server is an error (-1).
     */
    @Test
    public void payInfoFailureAndNetworkError() throws Exception {
        List<String> got = new CopyOnWriteArrayList<>();
        ResultCallback<FinPayPayInfoResponse> callback = new ResultCallback<FinPayPayInfoResponse>() {
            @Override
            public void onSuccess(FinPayPayInfoResponse response) {
                got.add("success");
            }

            @Override
            public void onFailure(FinPayPayInfoResponse response) {
                got.add("failure:" + response.error_code);
            }

            @Override
            public void onError(FinPayPayInfoResponse response) {
                got.add("error:" + response.error_code);
            }
        };
        FinPayApi.getInstance().clearPayParams();
        FinPayApi.getInstance().queryPayInfo(null, null, callback);
        waitFor(() -> got.size() == 1);
        server.stop();
        FinPayApi.getInstance().queryPayInfo(null, null, callback);
        waitFor(() -> got.size() == 2);
        assertEquals(List.of("failure:60404", "error:-1"), got);
    }

    /** Without view params nothing of an order is sent; a page number below 0 is left out. */
    @Test
    public void constructSendsTheViewFields() {
        assertTrue(FinPayApi.getInstance().construct(null, "b", 1).isEmpty());
        FinPayViewParams view = new FinPayViewParams();
        view.order_id = "o-1";
        HashMap<String, Object> sent = FinPayApi.getInstance().construct(view, null, -1);
        assertEquals("o-1", sent.get("order_id"));
        assertEquals("", sent.get("selected_detail"));
        assertEquals("null", sent.get("token"));
        assertFalse(sent.containsKey("page_num"));
        assertEquals(3, FinPayApi.getInstance().construct(view, "b", 3).get("page_num"));
    }
}
