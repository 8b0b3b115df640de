package presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fin.pay.pay.FinPayCashierActivity;
import com.fin.pay.pay.FinPayTask;
import com.fin.pay.pay.model.FinPayBalance;
import com.fin.pay.pay.model.FinPayCardInfo;
import com.fin.pay.pay.model.FinPayDiscount;
import com.fin.pay.pay.model.FinPayEncKey;
import com.fin.pay.pay.model.FinPayGetPayInfo;
import com.fin.pay.pay.model.pay.FinPaySDKPayParams;
import com.fin.pay.pay.view.FinPayCardListView;
import com.fin.pay.pay.view.FinPayCouponView;
import com.fin.pay.pay.view.FinPayMainView;
import com.fin.pay.pay.view.FinPayPasswordView;
import com.fin.pay.web.FinPayWebActivity;
import com.peltelin.driver.app.StartUp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;
import m70.FinPayApiTest;
import q70.EncKeyStore;
import q70.PayAgreementHolder;
import provider.NetHostConfig;

/**
 * The pay page (PayMainPresenter on the SDK's cashier screen, opened by FinPayTask for an order of
 * the local pay server): the payer's method pays at once, a balance first asks the password page,
 * no usable method opens the bind-card page, and the card list and coupon pages hand their pick
 * back for a new payment. The pay server leaves every order unpaid here.
 */
@RunWith(RobolectricTestRunner.class)
public class PayMainPresenterTest {

    public LocalServer server;
    public ActivityController<FinPayCashierActivity> cashier;
    public final List<String> outcomes = new ArrayList<>();

    public static Map<String, Object> card(String id, boolean selected) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("card_id", id);
        card.put("detail_type", "3");
        card.put("selected", selected ? "1" : "0");
        card.put("status", 1);
        return card;
    }

    /** An unpaid order of the pay server whose pay info offers these methods. */
    @SafeVarargs
    public static Map<String, Object> order(String outTradeNo, Map<String, Object>... cards) {
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("pay_type_detail", "card");
        Map<String, Object> bind = new LinkedHashMap<>();
        bind.put("bind_card_url", "https://pay.example/bind");
        extra.put("bindCardInfo", bind);
        Map<String, Object> payInfo = new LinkedHashMap<>();
        payInfo.put("bank_card_list", new ArrayList<>(List.of(cards)));
        payInfo.put("balance_list", new ArrayList<>());
        payInfo.put("extra_info", extra);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("out_trade_no", outTradeNo);
        row.put("order_id", "o-" + outTradeNo);
        row.put("paid", false);
        row.put("pay_info", payInfo);
        row.put("coupon_info", new LinkedHashMap<>());
        return row;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> payInfo(Map<String, Object> order) {
        return (Map<String, Object>) order.get("pay_info");
    }

    @Before
    public void setUp() throws Exception {
        StartUp.await();
        PayAgreementHolder.getInstance().clearCache();
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        if (cashier != null) {
            cashier.pause().stop().destroy();
        }
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /** FinPayTask opens the cashier screen for the order; the screen is started from its intent. */
    public FinPayMainView open(String outTradeNo) {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        FinPaySDKPayParams params = FinPayApiTest.params(outTradeNo);
        FinPayTask.getInstance().pay(launcher, params, null, new FinPayTask.CallBack() {
            @Override
            public void onSuccess() {
                outcomes.add("success");
            }

            @Override
            public void onFailed() {
                outcomes.add("failed");
            }

            @Override
            public void onCancel() {
                outcomes.add("cancel");
            }
        });
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // Robolectric also keeps starts in its for-result list (this one, the start-up's launcher page): dropped, so a
        // later peek sees the pay page's own starts.
        while (shadowOf(launcher).getNextStartedActivityForResult() != null) {
            // drained
        }
        cashier = Robolectric.buildActivity(FinPayCashierActivity.class, intent).setup();
        return (FinPayMainView) cashier.get().presenter.view;
    }

    /** Runs the main looper (its clock too) until done, 5 s at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T page(Class<T> type) {
        ViewGroup content = cashier.get().findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                return (T) content.getChildAt(i);
            }
        }
        return null;
    }

    public List<Map<String, Object>> attempts() {
        return server.state().table("pay_attempts");
    }

    /**
     * A chosen balance asks the password first: a wrong one is refused with a retry, the right one
     * is verified and its token pays the order; the password page closes.
     */
    @Test
    public void balanceAsksThePasswordAndItsTokenPays() throws Exception {
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("account_id", "b-1");
        balance.put("detail_type", "1");
        balance.put("selected", "1");
        balance.put("status", 1);
        Map<String, Object> order = order("t-2");
        ((List<Object>) payInfo(order).get("balance_list")).add(balance);
        server.state().table("pay_orders").add(order);
        Map<String, Object> payer = new LinkedHashMap<>();
        payer.put("token", "tk-1");
        payer.put("password", "246810");
        server.state().table("pay_passwords").add(payer);
        // The payer's device already holds the server's current key (the key's own fetch is
        // VerifyPwdPresenterTest's), so the page fetches none.
        FinPayEncKey current = new FinPayEncKey();
        current.key_id = "k-1";
        current.public_key = "pk-1";
        current.key_expire_time = String.valueOf(System.currentTimeMillis() + 600_000);
        server.state().table("pay_keys").add(new LinkedHashMap<>(Map.of("key_id", current.key_id,
                "public_key", current.public_key, "key_expire_time", current.key_expire_time, "token", "tk-1")));
        EncKeyStore.getInstance(RuntimeEnvironment.getApplication()).saveEncKey(current);

        open("t-2");
        List<Map<String, Object>> keys = server.state().table("pay_keys");
        waitFor(() -> page(FinPayPasswordView.class) != null && page(FinPayPasswordView.class).isInteractive()
                && !keys.isEmpty() && EncKeyStore.getInstance(cashier.get()).getEncKey() != null
                && keys.get(keys.size() - 1).get("key_id").equals(EncKeyStore.getInstance(cashier.get()).getEncKey().key_id));
        FinPayPasswordView password = page(FinPayPasswordView.class);
        password.password.setText("111111");
        password.submit.performClick();
        waitFor(() -> password.retry.getVisibility() == View.VISIBLE);
        assertEquals("wrong password", password.state.getText().toString());
        assertTrue(attempts().isEmpty());

        password.retry.performClick();
        assertEquals("", password.password.getText().toString());
        password.password.setText("246810");
        password.submit.performClick();
        waitFor(() -> !attempts().isEmpty());
        assertEquals(payer.get("pay_password_token"), attempts().get(0).get("pay_token"));
        assertNull(page(FinPayPasswordView.class));
    }

    /**
     * With no usable method the bind-card page opens; a card bound there (result 0x20002) is asked
     * for again with its token and then pays.
     */
    @Test
    public void noUsableMethodOpensBindCardThenTheBoundCardPays() throws Exception {
        Map<String, Object> order = order("t-3", card("c-0", false));
        ((Map<String, Object>) ((List<Object>) payInfo(order).get("bank_card_list")).get(0)).put("status", 0);
        server.state().table("pay_orders").add(order);

        open("t-3");
        ShadowActivity shadow = shadowOf(cashier.get());
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult bind = shadow.getNextStartedActivityForResult();
        assertEquals(FinPayWebActivity.class.getName(), bind.intent.getComponent().getClassName());
        assertEquals(0x1103, bind.requestCode);
        assertTrue(attempts().isEmpty());

        ((List<Object>) payInfo(order).get("bank_card_list")).add(card("c-9", true));
        shadow.receiveResult(bind.intent, 0x20002, new Intent().putExtra("extraData", "{\"bindCardToken\":\"bt-1\"}"));
        waitFor(() -> !attempts().isEmpty());
        assertEquals("t-3", attempts().get(0).get("out_trade_no"));
    }

    /**
     * After a payment the pay server refused, the card list (add card) and the coupon page open
     * over the pay page; each pick closes its page and pays again with it.
     */
    @Test
    public void cardListAndCouponPicksPayAgain() throws Exception {
        Map<String, Object> order = order("t-4", card("c-1", true), card("c-2", false));
        Map<String, Object> discount = new LinkedHashMap<>();
        discount.put("unique_id", "d-1");
        discount.put("display_type", "1");
        ((Map<String, Object>) order.get("coupon_info")).put("discount_list", List.of(discount));
        Map<String, Object> chosen = new LinkedHashMap<>(discount);
        chosen.put("unique_id", "d-0");
        chosen.put("selected", "1");
        payInfo(order).put("discount", chosen);
        server.state().table("pay_orders").add(order);

        FinPayMainView main = open("t-4");
        waitFor(() -> main.retry.getVisibility() == View.VISIBLE && main.coupon.getVisibility() == View.VISIBLE);
        assertEquals(1, attempts().size());

        main.addCard.performClick();
        FinPayCardListView list = page(FinPayCardListView.class);
        assertTrue(list.isEmbedded());
        list.row(1).performClick();
        assertNull(page(FinPayCardListView.class));
        waitFor(() -> attempts().size() == 2);

        main.coupon.performClick();
        FinPayCouponView coupons = page(FinPayCouponView.class);
        coupons.rows.getChildAt(0).performClick();
        assertNull(page(FinPayCouponView.class));
        waitFor(() -> attempts().size() == 3);
        assertTrue(outcomes.isEmpty());
    }

    /**
     * The pay page's rules: with no usable method it binds a card (a card needing activation
     * counts only when paying); the chosen methods and discount go to the server as JSON.
     */
    @Test
    public void methodRulesAndChosenMethods() {
        PayMainPresenter presenter = new PayMainPresenter(null);
        presenter.payInfo = new FinPayGetPayInfo();
        assertTrue(presenter.isPayMethodSufficient(false));

        FinPayCardInfo card = new FinPayCardInfo();
        card.card_id = "c-1";
        card.detail_type = "3";
        card.status = FinPayCardInfo.STATUS_AVAILABLE;
        card.need_sign = "1";
        presenter.payInfo.bank_card_list = List.of(card);
        presenter.payInfo.balance_list = new ArrayList<>();
        assertFalse(presenter.isPayMethodSufficient(false));
        assertTrue(presenter.isPayMethodSufficient(true));
        assertFalse(presenter.hasAvailablePayMethod());
        assertNull(presenter.buildPayParams());

        card.need_sign = "0";
        card.selected = "1";
        FinPayBalance balance = new FinPayBalance();
        balance.account_id = "b-1";
        balance.detail_type = "1";
        presenter.payInfo.balance_list = List.of(balance);
        FinPayDiscount discount = new FinPayDiscount();
        discount.unique_id = "d-1";
        discount.selected = "1";
        presenter.payInfo.discount = discount;
        assertTrue(presenter.hasAvailablePayMethod());
        assertEquals("[{\"detail_type\":\"3\",\"card_id\":\"c-1\"},{\"detail_type\":\"2\",\"unique_id\":\"d-1\"}]",
                presenter.buildPayParams());
        presenter.discountChanged = true;
        assertEquals("[{\"detail_type\":\"3\",\"card_id\":\"c-1\"}]", presenter.buildPayParams());
    }

    /** Pay info without a balance list still has its usable card, and the chosen card goes to the server. */
    @Test
    public void missingBalanceListKeepsTheChosenCard() {
        PayMainPresenter presenter = new PayMainPresenter(null);
        presenter.payInfo = new FinPayGetPayInfo();
        FinPayCardInfo card = new FinPayCardInfo();
        card.card_id = "c-1";
        card.detail_type = "3";
        card.status = FinPayCardInfo.STATUS_AVAILABLE;
        card.need_sign = "0";
        card.selected = "1";
        presenter.payInfo.bank_card_list = List.of(card);
        assertTrue(presenter.hasAvailablePayMethod());
        assertEquals("[{\"detail_type\":\"3\",\"card_id\":\"c-1\"}]", presenter.buildPayParams());
    }
}
