package com.didi.sdk.foundation.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppConfig;
import com.didi.sdk.business.api.LoginProvider;
import com.didi.sdk.business.api.PayConfigs;
import com.kf.universal.open.UniversalPayAPI;
import com.kf.universal.open.param.UniversalPayParams;
import com.fin.pay.pay.FinPayCashierActivity;
import com.fin.pay.pay.view.FinPayMainView;
import com.peltelin.driver.app.StartUp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import presenter.PayMainPresenterTest;
import provider.NetHostConfig;

import spi.ServiceLoader;

/**
 * The pay service as the app loads it (registered for PayConfigs): the cashier (a stand-in that
 * answers every payment as not paid) opens on the top activity.
 */
@RunWith(RobolectricTestRunner.class)
public class PayServiceTest {

    public final List<String> outcomes = new ArrayList<>();
    public final PayConfigs.ResultCallback callback = new PayConfigs.ResultCallback() {
        @Override
        public void onSuccess() {
            outcomes.add("success");
        }

        @Override
        public void onCancel() {
            outcomes.add("cancel");
        }
    };
    public ActivityController<FragmentActivity> top;
    public ActivityController<FinPayCashierActivity> cashier;
    public LocalServer server;

    @Before
    public void setUp() throws InterruptedException {
        StartUp.await();
    }

    @After
    public void tearDown() {
        if (cashier != null) {
            cashier.pause().stop().destroy();
        }
        if (server != null) {
            System.clearProperty(NetHostConfig.HOST_PROPERTY);
            server.stop();
        }
        if (top != null) {
            top.pause().stop().destroy();
        }
    }

    public static PayConfigs payService() {
        return ServiceLoader.load(PayConfigs.class).get();
    }

    public static PayConfigs.PayInfo payInfo(int theme) {
        return new PayConfigs.PayInfo() {
            @Override
            public String getWxAppId() {
                return "wx-1";
            }

            @Override
            public String getTcTerminal() {
                return "t-9";
            }

            @Override
            public String getHostKey() {
                return "pay";
            }

            @Override
            public int getThemeType() {
                return theme;
            }
        };
    }

    /**
     * A payment starts the cashier on the top activity with the trade, the app's key id and the
     * driver's ticket; the cashier's finance-pay channel opens the pay page on the trade, which pays
     * with the chosen card: the pay server answers "not paid", the page offers a retry, and closing
     * it comes back as a cancel and no toast. Once the order is paid, a retry pays: the page shows
     * it, closes, and the success toast and callback follow.
     */
    @Test
    public void startPayOpensThePayPageAndAnUnpaidPaymentIsCancelled() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        server.state().table("pay_orders").add(PayMainPresenterTest.order("trade-7", PayMainPresenterTest.card("c-1", true)));
        PayConfigs pay = payService();
        assertTrue(pay instanceof PayServiceProviderImpl);
        pay.setPayInfo(payInfo(1));
        top = Robolectric.buildActivity(FragmentActivity.class).setup();
        ShadowToast.reset();

        pay.startPay("trade-7", 3, "paid!", callback);
        UniversalPayParams sent = UniversalPayAPI.getLastParams();
        assertEquals("trade-7", sent.outTradeId);
        assertEquals(3, sent.source);
        assertEquals(Integer.parseInt(AppConfig.getInstance().getAccessKeyId()), sent.accessKeyId);
        assertEquals(LoginProvider.getInstance().getTicket(), sent.outToken);
        assertEquals("wx-1", sent.wxAppId);
        assertEquals("t-9", sent.tcTerminal);
        assertEquals(1, sent.theme);

        Intent opened = shadowOf(top.get()).getNextStartedActivity();
        assertEquals(FinPayCashierActivity.class.getName(), opened.getComponent().getClassName());
        cashier = Robolectric.buildActivity(FinPayCashierActivity.class, opened).setup();
        FinPayMainView page = (FinPayMainView) cashier.get().presenter.view;
        PayMainPresenterTest.waitFor(() -> page.retry.getVisibility() == View.VISIBLE);
        assertEquals("✓ c-1", ((TextView) page.rows.getChildAt(0)).getText().toString());
        assertEquals("not paid", page.state.getText().toString());
        Map<String, Object> attempt = server.state().table("pay_attempts").get(0);
        assertEquals("trade-7", attempt.get("out_trade_no"));
        assertEquals("card", attempt.get("pay_type_detail"));

        page.cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cashier.get().isFinishing());
        assertEquals(List.of("cancel"), outcomes);
        assertNull(ShadowToast.getLatestToast());
        cashier.pause().stop().destroy();

        // paid now: the retry of a new payment pays, the page shows it and closes
        pay.startPay("trade-7", 3, "paid!", callback);
        cashier = Robolectric.buildActivity(FinPayCashierActivity.class, shadowOf(top.get()).getNextStartedActivity()).setup();
        FinPayMainView again = (FinPayMainView) cashier.get().presenter.view;
        PayMainPresenterTest.waitFor(() -> again.retry.getVisibility() == View.VISIBLE);
        server.state().table("pay_orders").get(0).put("paid", true);
        again.retry.performClick();
        PayMainPresenterTest.waitFor(() -> outcomes.size() == 2);
        assertEquals("Paid", again.state.getText().toString());
        assertTrue(cashier.get().isFinishing());
        assertEquals(List.of("cancel", "success"), outcomes);
        assertEquals("paid!", ShadowToast.getTextOfLatestToast());
    }

    /** With no activity on top the cashier can't open: the payment is cancelled at once. */
    @Test
    public void noActivityOnTopCancels() {
        UniversalPayParams before = UniversalPayAPI.getLastParams();
        payService().startPay("trade-9", 1, null, callback);
        assertEquals(List.of("cancel"), outcomes);
        assertEquals(before, UniversalPayAPI.getLastParams());
    }

    /** Any theme other than 1 is the default cashier theme (2). */
    @Test
    public void themeOtherThanLightIsTheDefault() {
        PayServiceProviderImpl pay = new PayServiceProviderImpl();
        assertEquals(1, pay.convertTheme(1));
        assertEquals(2, pay.convertTheme(0));
        assertEquals(2, pay.convertTheme(5));
    }
}
