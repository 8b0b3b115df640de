package p70;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.fin.pay.pay.FinPayTask;
import com.fin.pay.pay.view.FinPayResultView;
import com.peltelin.driver.app.StartUp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.LocalServer;
import m70.FinPayApiTest;
import pagecontainer.PageContainer;
import presenter.PayMainPresenterTest;
import provider.NetHostConfig;

/**
 * The pay result page polls the pay server for the order: an unpaid order times out into the
 * query error with a retry; once the order is paid the retry finds it, the payment's listener
 * hears success and the screen closes. Closing the page cancels the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class PayResultPresenterTest {

    public LocalServer server;
    public Activity activity;
    public final List<String> outcomes = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        StartUp.await();
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        server.state().table("pay_orders").add(PayMainPresenterTest.order("t-5"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FinPayTask.getInstance().pay(activity, FinPayApiTest.params("t-5"), null, new FinPayTask.CallBack() {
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
    }

    @After
    public void tearDown() {
        h70.PayQueryManager.getInstance().stop();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    @Test
    public void unpaidTimesOutThenARetryFindsItPaid() throws Exception {
        PayResultPresenter page = new PayResultPresenter();
        new PageContainer(activity).addPage(page);
        FinPayResultView view = (FinPayResultView) page.viewProvider;
        assertEquals("…", view.state.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26));
        PayMainPresenterTest.waitFor(() -> view.retry.getVisibility() == View.VISIBLE);
        assertEquals("The payment result could not be fetched", view.state.getText().toString());
        assertTrue(outcomes.isEmpty());

        server.state().table("pay_orders").get(0).put("paid", true);
        view.retry.performClick();
        PayMainPresenterTest.waitFor(() -> !outcomes.isEmpty());
        assertEquals(List.of("success"), outcomes);
        assertEquals("Paid", view.state.getText().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingCancels() {
        PayResultPresenter page = new PayResultPresenter();
        new PageContainer(activity).addPage(page);
        ((FinPayResultView) page.viewProvider).close.performClick();
        assertEquals(List.of("cancel"), outcomes);
        assertTrue(activity.isFinishing());
    }
}
