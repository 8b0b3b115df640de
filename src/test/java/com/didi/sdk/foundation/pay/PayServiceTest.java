package com.didi.sdk.foundation.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppConfig;
import com.didi.sdk.business.api.LoginProvider;
import com.didi.sdk.business.api.PayConfigs;
import com.kf.universal.open.UniversalPayAPI;
import com.kf.universal.open.param.UniversalPayParams;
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

    @Before
    public void setUp() throws InterruptedException {
        StartUp.await();
    }

    @After
    public void tearDown() {
        UniversalPayAPI.setPaid(false);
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
     * driver's ticket; the cashier answers "not paid", which comes back as a cancel and no toast.
     */
    @Test
    public void startPayOpensTheCashierAndAnUnpaidPaymentIsCancelled() {
        PayConfigs pay = payService();
        assertTrue(pay instanceof PayServiceProviderImpl);
        pay.setPayInfo(payInfo(1));
        top = Robolectric.buildActivity(FragmentActivity.class).setup();
        ShadowToast.reset();

        pay.startPay("trade-7", 3, "paid!", callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("cancel"), outcomes);
        assertNull(ShadowToast.getLatestToast());
        UniversalPayParams sent = UniversalPayAPI.getLastParams();
        assertEquals("trade-7", sent.outTradeId);
        assertEquals(3, sent.source);
        assertEquals(Integer.parseInt(AppConfig.getInstance().getAccessKeyId()), sent.accessKeyId);
        assertEquals(LoginProvider.getInstance().getTicket(), sent.outToken);
        assertEquals("wx-1", sent.wxAppId);
        assertEquals("t-9", sent.tcTerminal);
        assertEquals(1, sent.theme);

        // a payment the cashier reports as paid shows the success toast and reports success
        UniversalPayAPI.setPaid(true);
        pay.startPay("trade-8", 3, "paid!", callback);
        shadowOf(Looper.getMainLooper()).idle();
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
