package com.peltelin.driver.order_serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.GetPassengerState;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.SendPassengerState;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger.NormalWaitPassengerState;
import com.peltelin.driver.order_serving.serving.view.SlidingButton;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import j90.NetInitializer;
import localserver.LocalServer;
import order.OrderModule;
import provider.NetHostConfig;

@RunWith(RobolectricTestRunner.class)
public class OrderServingFlowTest {

    public LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "ticket-1", "42", "1"));
        Map<String, Object> driver = new LinkedHashMap<>();
        driver.put("token", "ticket-1");
        server.state().table("drivers").add(driver);
    }

    @After
    public void tearDown() {
        AudioRecordService.getInstance().release();
        DriverSession.getInstance().logout();
        OrderCache.getInstance().clearOrders();
        OrderCache.getInstance().setCurrentOrder(null);
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /**
     * The order router opens the serving page of an order the app doesn't hold yet: the page fetches it
     * (dOrderDetail) and runs its states by the driver's slides on the bottom bar: arrived (dArrived, 1 to
     * 2), start the trip (dBeginCharge, 2 to 4), end the trip on the bill (dEndCharge, 4 to 5, the pay server
     * then holds the order's unpaid fare); then the trip-end page of the order opens and the serving page closes.
     * The order's record info asks for recording: the microphone records from the trip's start to its end.
     */
    @Test
    public void theDriverSlidesAnOrderFromPickUpToTripEnd() {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("oid", "o1");
        row.put("status", 1);
        row.put("to_addr", "Airport");
        row.put("price", 3700);
        row.put("token", "ticket-1");
        row.put("record_info", Map.of("record_flag", 1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        server.state().table("orders").add(row);

        OrderModule.getInstance().getOrderRouter().openOrderDetail("o1", null, true, null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderServingActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<OrderServingActivity> controller = Robolectric.buildActivity(OrderServingActivity.class, started).setup();
        OrderServingActivity page = controller.get();
        waitFor(() -> page.client.getCurrentState() instanceof GetPassengerState);
        SlidingButton slider = page.findViewById(R.id.sl_button);
        assertEquals(page.getString(R.string.hh_main_go_pick_get_psnger_txt), slider.getSliderText());

        slide(slider);
        waitFor(() -> page.client.getCurrentState() instanceof NormalWaitPassengerState);
        assertEquals(2, status(row));
        assertFalse(AudioRecordService.getInstance().isRecording());
        waitFor(() -> page.getString(R.string.hh_main_order_ongoing_confirm_start_txt).equals(slider.getSliderText()));

        slide(slider);
        waitFor(() -> page.client.getCurrentState() instanceof SendPassengerState);
        assertEquals(4, status(row));
        waitFor(AudioRecordService.getInstance()::isRecording);

        slide(slider);
        shadowOf(Looper.getMainLooper()).idle();
        View endCharge = page.findViewById(R.id.p20_bill_end_charge);
        assertNotNull("the bill shows", endCharge);
        endCharge.performClick();
        waitFor(page::isFinishing);
        assertEquals(5, status(row));
        Map<String, Object> fare = server.state().find("pay_orders", "out_trade_no", "o1").get(0);
        assertEquals(3700, fare.get("amount"));
        assertEquals(false, fare.get("paid"));
        waitFor(() -> !AudioRecordService.getInstance().isRecording());
        Intent tripEnd = shadowOf(page).getNextStartedActivity();
        assertEquals(TripEndActivity.class.getName(), tripEnd.getComponent().getClassName());
        assertEquals("o1", tripEnd.getStringExtra(TripEndActivity.PARAMS_OID));
        controller.pause().stop().destroy();
    }

    private static void slide(SlidingButton slider) {
        // the slider unlocks one second after a completed slide
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        slider.slidListener.onSlideCompleted();
    }

    private static int status(Map<String, Object> row) {
        return ((Number) row.get("status")).intValue();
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
