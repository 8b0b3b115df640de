package com.peltelin.driver.order_serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Polyline;
import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.api.ServiceConfig;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.didi.sdk.foundation.location.LocationServiceProviderImpl;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.peltelin.driver.R;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.home.MainActivity;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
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
        ((LocationServiceProviderImpl) LocationHolder.getInstance()).locationConfig = null;
        LocationHolder.getInstance().stopLocation();
        AudioRecordService.getInstance().release();
        AudioRecordServingCacheManager.INSTANCE.clearTotalRecordCache();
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
     * "Continue" on the trip-end page leaves the online driver's home with no order ("Go offline" on the dock).
     */
    @Test
    public void theDriverSlidesAnOrderFromPickUpToTripEnd() {
        server.state().find("drivers", "token", "ticket-1").get(0).put("online", 1);
        // the home request is app-wide: one an earlier test left on its way would hold this test's
        com.didi.sdk.business.core.home.HHHomeRepository.setRetryHandler(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> OnlineStateBusinessService.getInstance().isOnline());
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
        View endCharge = page.findViewById(R.id.bill_end_charge);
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

        ActivityController<TripEndActivity> end = Robolectric.buildActivity(TripEndActivity.class, tripEnd).setup();
        TextView title = end.get().findViewById(R.id.trip_end_title);
        waitFor(() -> end.get().getString(R.string.hh_main_title_trip_end).equals(String.valueOf(title.getText())));
        View continueButton = end.get().findViewById(R.id.cl_right);
        continueButton.performClick();
        assertTrue(end.get().isFinishing());
        end.pause().stop().destroy();
        assertEquals("Go offline", home.dockButton.getText().toString());
        home.dockButton.performClick();
        waitFor(() -> !OnlineStateBusinessService.getInstance().isOnline());
        assertNull(OrderCache.getInstance().getCurrentOrder());
    }

    /**
     * The microphone not yet allowed, the recorder fails at the trip's start and the trip check asks for it:
     * "Go to Settings", allowed, and the trip records from then on (a file in audio_record grows) to its end.
     * The next trip records its order from its start.
     */
    @Test
    public void aTripRecordsFromALateMicrophoneGrant() {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "audio_record");
        ActivityController<OrderServingActivity> trip = startTrip("o3");
        waitFor(() -> tipsDialog(trip.get()) != null);
        assertFalse(AudioRecordService.getInstance().isRecording());
        Button go = ((AlertDialog) tipsDialog(trip.get()).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(com.didi.sdk.foundation.core.audiorecorder.R.string.hh_mic_permission_tips_dialog_btn_go_settings), go.getText());
        go.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowActivity.PermissionsRequest asked = shadowOf(trip.get()).getLastRequestedPermission();
        trip.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        waitFor(() -> AudioRecordService.getInstance().isRecording() && dir.listFiles()[0].length() > 0);
        long recorded = dir.listFiles()[0].length();
        waitFor(() -> dir.listFiles()[0].length() > recorded);
        endTrip(trip);
        waitFor(() -> !AudioRecordService.getInstance().isRecording());

        ActivityController<OrderServingActivity> next = startTrip("o4");
        waitFor(AudioRecordService.getInstance()::isRecording);
        assertEquals("o4", AudioRecordBizHolder.INSTANCE.getConfig().getSessionId());
        next.pause().stop().destroy();
    }

    /** A tips dialog whose page closed under it (the trip ended) is left alone when the driver goes online. */
    @Test
    public void goingOnlineAfterATipsDialogsPageClosed() {
        ActivityController<OrderServingActivity> trip = startTrip("o5");
        waitFor(() -> tipsDialog(trip.get()) != null);
        endTrip(trip);
        server.state().find("drivers", "token", "ticket-1").get(0).put("online", 1);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> tipsDialog(home.get()) != null);
        home.pause().stop().destroy();
    }

    /** Opens the serving page of a new order whose record info asks for recording and starts its trip. */
    private ActivityController<OrderServingActivity> startTrip(String oid) {
        server.state().table("orders").add(new LinkedHashMap<>(Map.of("oid", oid, "status", 1, "token", "ticket-1",
                "record_info", Map.of("record_flag", 1))));
        OrderModule.getInstance().getOrderRouter().openOrderDetail(oid, null, true, null);
        ActivityController<OrderServingActivity> controller = Robolectric.buildActivity(OrderServingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        OrderServingActivity page = controller.get();
        waitFor(() -> page.client.getCurrentState() instanceof GetPassengerState);
        SlidingButton slider = page.findViewById(R.id.sl_button);
        slide(slider);
        waitFor(() -> page.getString(R.string.hh_main_order_ongoing_confirm_start_txt).equals(slider.getSliderText()));
        slide(slider);
        waitFor(() -> page.client.getCurrentState() instanceof SendPassengerState);
        return controller;
    }

    /** Ends the trip on the bill; the serving page closes. */
    private static void endTrip(ActivityController<OrderServingActivity> trip) {
        slide(trip.get().findViewById(R.id.sl_button));
        shadowOf(Looper.getMainLooper()).idle();
        trip.get().findViewById(R.id.bill_end_charge).performClick();
        waitFor(trip.get()::isFinishing);
        trip.pause().stop().destroy();
    }

    private static DialogFragment tipsDialog(FragmentActivity page) {
        return (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("InfoDialog");
    }

    /**
     * The serving page's map holds the pick-up route from the driver's last fix to the order's start, the camera
     * on it; once the trip starts, the trip route from the last fix to the order's end replaces it.
     */
    @Test
    public void theMapShowsThePickUpRouteThenTheTripRoute() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DIDILocationManager.getInstance(app);
        ((LocationServiceProviderImpl) LocationHolder.getInstance()).locationConfig =
                new ServiceConfig(2, new ServiceConfig.Switches(true, false));
        LocationHolder.getInstance().startLocate();
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setAccuracy(6f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> row = new LinkedHashMap<>(Map.of("oid", "o2", "status", 1, "token", "ticket-1",
                "from_lat", 31.24, "from_lng", 121.48, "to_lat", 31.15, "to_lng", 121.8));
        server.state().table("orders").add(row);

        OrderModule.getInstance().getOrderRouter().openOrderDetail("o2", null, true, null);
        ActivityController<OrderServingActivity> controller = Robolectric.buildActivity(OrderServingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        OrderServingActivity page = controller.get();
        waitFor(() -> route(page) != null);
        Polyline pickUp = route(page);
        assertRoute(page, pickUp, 31.24, 121.48);

        SlidingButton slider = page.findViewById(R.id.sl_button);
        slide(slider);
        waitFor(() -> page.getString(R.string.hh_main_order_ongoing_confirm_start_txt).equals(slider.getSliderText()));
        slide(slider);
        waitFor(() -> route(page) != null && route(page) != pickUp);
        assertRoute(page, route(page), 31.15, 121.8);
        controller.pause().stop().destroy();
    }

    private static Polyline route(OrderServingActivity page) {
        if (page.viewController == null || page.viewController.mapRouterView.getDidiMap() == null) {
            return null;
        }
        for (Object element : page.viewController.mapRouterView.getDidiMap().getElements()) {
            if (element instanceof Polyline) {
                return (Polyline) element;
            }
        }
        return null;
    }

    /** From the fix to (lat, lng), the camera on the middle of the route's box. */
    private static void assertRoute(OrderServingActivity page, Polyline route, double lat, double lng) {
        List<LatLng> points = route.getOptions().getPoints();
        assertEquals(31.2304, points.get(0).latitude, 1e-5);
        assertEquals(121.4737, points.get(0).longitude, 1e-5);
        assertEquals(lat, points.get(points.size() - 1).latitude, 1e-5);
        assertEquals(lng, points.get(points.size() - 1).longitude, 1e-5);
        LatLng camera = page.viewController.mapRouterView.getDidiMap().getCameraPosition().target;
        assertEquals((31.2304 + lat) / 2, camera.latitude, 1e-5);
        assertEquals((121.4737 + lng) / 2, camera.longitude, 1e-5);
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
