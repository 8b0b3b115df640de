package com.peltelin.driver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.BusinessTrackerHub;
import com.didi.sdk.business.api.ConfigHolder;
import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.home.component.widgets.banner.HomePopupWebViewThreeFourthsFragment;
import com.didi.sdk.business.core.locationreport.CollectLocationInfoManager;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.sdk.foundation.hybrid.view.HybridActivity;
import com.didi.sdk.foundation.location.LocationServiceProviderImpl;
import com.didi.sdk.foundation.protobuf.CollectSvrCoordinateReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushRequest;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.peltelin.driver.R;
import com.peltelin.driver.other.privacy.PrivacyManager;
import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.startpage.StartActivity;
import com.squareup.wire.Wire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import j90.NetInitializer;
import ji.HomeNormalNewMsgViewHolder;
import localserver.LocalServer;
import localserver.SignedIn;
import provider.NetHostConfig;

/** The home screen, reached from the start through the splash: going online and offline from its dock. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    LocalServer server;
    Application app;
    Map<String, Object> driver;
    Map<String, Object> otherDriver;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        NetInitializer.init(app);
        // two drivers on the server; the second is signed in
        otherDriver = SignedIn.driver(server, "t0");
        driver = SignedIn.driver(server, "t1");
        driver.put("name", "Li Ming");
        OnlineStateBusinessService.getInstance().setOnline(false, false, null);
        // the home request is app-wide: one an earlier test left on its way would hold this test's
        com.didi.sdk.business.core.home.HHHomeRepository.setRetryHandler(null);
    }

    final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    @After
    public void tearDown() {
        ConfigHolder.getInstance().getConfig().setAudited(false);
        LocationHolder.getInstance().stopLocation();
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /** Start (privacy agreed) -> splash -> home, as the navigator routes it. */
    MainActivity startHome() {
        awaitStartUpTasks();
        PrivacyManager.getInstance().setPrivacyAccepted(true);
        screens.add(Robolectric.buildActivity(StartActivity.class).setup());
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<SplashActivity> splashScreen =
                Robolectric.buildActivity(SplashActivity.class, splash).setup();
        screens.add(splashScreen);
        splashScreen.get().forward();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<MainActivity> homeScreen =
                Robolectric.buildActivity(MainActivity.class, home).setup();
        screens.add(homeScreen);
        awaitAnswers();
        return homeScreen.get();
    }

    /**
     * The home's requests as it opens are answered and the answers taken: a late answer of its online-state
     * query would set the state back after a tap on the dock.
     */
    static void awaitAnswers() {
        okhttp3.Dispatcher calls;
        try {
            Field client = com.didi.sdk.foundation.net.core.NetRequestClient.class.getDeclaredField("client");
            client.setAccessible(true);
            calls = ((okhttp3.OkHttpClient) client.get(
                    com.didi.sdk.foundation.net.NetRequestManager.getInstance().requestClient)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        sleepAndIdle(0);
    }

    /**
     * The dock sends start-off for the signed-in driver, and on the server's yes the driver is online (dock,
     * service, tracking); a second tap sends end-off and the driver is offline again, with the "stopped" toast.
     * The other driver on the server is left as it was; without the params switch the request carries no position.
     */
    @Test
    public void theDockTakesTheDriverOnlineAndOffline() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity home = startHome();
        assertEquals("Go online", home.dockButton.getText().toString());

        home.dockButton.performClick();
        waitFor(() -> OnlineStateBusinessService.getInstance().isOnline());
        assertEquals(1, driver.get("online"));
        assertEquals("Go offline", home.dockButton.getText().toString());
        assertEquals("home", lastEvent("hh_dri_dock_ck").params.get("page"));
        assertEquals("1", lastEvent("hh_dri_dock_sw").params.get("dock_status"));

        home.dockButton.performClick();
        waitFor(() -> !OnlineStateBusinessService.getInstance().isOnline());
        assertEquals(0, driver.get("online"));
        assertEquals("Go online", home.dockButton.getText().toString());
        assertEquals("You are offline and get no more orders", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> requests = server.state().table("online_requests");
        assertEquals("1", requests.get(0).get("status"));
        assertFalse(requests.get(0).containsKey("lat"));
        assertEquals("0", requests.get(1).get("status"));
        assertEquals("t1", requests.get(1).get("token"));
        assertNull(otherDriver.get("online"));
    }

    /**
     * A driver whose registration the home data reports passed (reg_status 1) is audited, so the app locates;
     * online, a fed fix goes up the push link with its own coordinates.
     */
    @Test
    public void anAuditedDriverOnlineReportsTheFedFix() throws Exception {
        LocationManager lm = auditedWithoutEarlierFix();
        MainActivity home = startHome();
        waitFor(() -> LocationHolder.getInstance().isLocating());
        home.dockButton.performClick();
        waitFor(() -> OnlineStateBusinessService.getInstance().isOnline() && PushClient.getClient().isConnected());
        simulateFix(lm);
        sleepAndIdle(0);
        int before = PushClient.getClient().sentRequests().size();
        CollectSvrCoordinateReq[] report = new CollectSvrCoordinateReq[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CollectLocationInfoManager.DEFAULT_INTERVAL_MS));
            List<PushRequest> sent = PushClient.getClient().sentRequests();
            for (int k = before; k < sent.size() && report[0] == null; k++) {
                if (sent.get(k).msgType == MsgType.kMsgTypeCollectSvrNoRspReq.getValue()) {
                    try {
                        BinaryMsg msg = new Wire().parseFrom(sent.get(k).data, BinaryMsg.class);
                        report[0] = new Wire().parseFrom(msg.payload.toByteArray(), CollectSvrCoordinateReq.class);
                    } catch (java.io.IOException e) {
                        throw new AssertionError(e);
                    }
                }
            }
            return report[0] != null;
        });
        assertEquals(48.8566, report[0].lat, 1e-6);
        assertEquals(2.3522, report[0].lng, 1e-6);
    }

    /**
     * The driver is audited (reg_status 1), with the location permission and GPS. The location SDK and service are
     * process-wide: bound to this test's application, without the fix an earlier test left in the service's cache
     * or the SDK's store (its clock starts again each test, so that fix would still look fresh, keep the app from
     * locating, and an upload on its way could report it).
     */
    LocationManager auditedWithoutEarlierFix() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DIDILocationManager.getInstance(app);
        Object lastFix = LocationServiceProviderImpl.class.getField("latestLocCache").get(LocationHolder.getInstance());
        Field latest = lastFix.getClass().getField("latestLocation");
        latest.setAccessible(true);
        latest.set(lastFix, null);
        com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationStorage.getInstance().currentLocation = null;
        driver.put("reg_status", 1);
        return lm;
    }

    static void simulateFix(LocationManager lm) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8566);
        fix.setLongitude(2.3522);
        fix.setAccuracy(6f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
    }

    /**
     * With the config server's switch hhdriver_request_params_control allowing lat, lng and city_id on the
     * go-online URL (its "config" param, keyed by the URL's path), the home's go-online request carries the
     * driver's position.
     */
    @Test
    public void theParamsSwitchAddsTheDriversPositionToTheGoOnlineRequest() throws Exception {
        LocationManager lm = auditedWithoutEarlierFix();
        List<String> allowed = List.of("lat", "lng", "city_id");
        toggle("hhdriver_request_params_control", Map.of("config", Map.of("/dSetOnlineStatus",
                Map.of("request", Map.of("params", allowed), "privacy", Map.of("params", allowed)))));
        try {
            MainActivity home = startHome();
            waitFor(() -> LocationHolder.getInstance().isLocating());
            simulateFix(lm);
            waitFor(() -> Math.abs(com.didi.sdk.business.api.CityInfo.getInstance().getLat() - 48.8566) < 1e-6);
            home.dockButton.performClick();
            waitFor(() -> OnlineStateBusinessService.getInstance().isOnline());
            Map<String, Object> sent = server.state().table("online_requests").get(0);
            assertEquals(48.8566, Double.parseDouble((String) sent.get("lat")), 1e-6);
            assertEquals(2.3522, Double.parseDouble((String) sent.get("lng")), 1e-6);
        } finally {
            // the strategy keeps its last config while the switch is off: an empty one first
            toggle("hhdriver_request_params_control", Map.of("config", Map.of()));
            server.state().table("toggles").clear();
            reloadConfig();
        }
    }

    /** The config server's row for a switch, then a config load (after the start-up's own) that takes it. */
    void toggle(String name, Map<String, Object> params) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", name);
        row.put("allow", true);
        row.put("params", params);
        server.state().table("toggles").add(row);
        awaitStartUpTasks();
        reloadConfig();
    }

    /** A go-online answer with an H5 intercept opens that page; the driver stays offline. */
    @Test
    public void anInterceptedStartOffOpensItsPageAndStaysOffline() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        driver.put("intercept_type", 4);
        driver.put("intercept_url", "https://h5.example/verify");
        MainActivity home = startHome();

        home.dockButton.performClick();
        waitFor(() -> !server.state().table("online_requests").isEmpty());
        Intent page = null;
        for (int i = 0; i < 250 && page == null; i++) {
            sleepAndIdle(20);
            page = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(page);
        assertEquals("https://h5.example/verify", page.getDataString());
        assertFalse(OnlineStateBusinessService.getInstance().isOnline());
        assertEquals("Go online", home.dockButton.getText().toString());
    }

    /** Without the location permission (or signed out) no request goes out; the permission is asked for. */
    @Test
    public void withoutLocationPermissionOrSignInNothingIsSent() {
        MainActivity home = startHome();
        home.dockButton.performClick();
        sleepAndIdle(200);
        assertEquals("Going online needs the location permission", ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DriverSession.getInstance().reset();
        home.dockButton.performClick();
        sleepAndIdle(200);
        assertTrue(server.state().table("online_requests").isEmpty());
        assertFalse(OnlineStateBusinessService.getInstance().isOnline());
    }

    /** The server's state wins on the home screen: a driver online there is shown online. */
    @Test
    public void theHomeTakesTheServersOnlineState() {
        driver.put("online", 1);
        MainActivity home = startHome();
        waitFor(() -> OnlineStateBusinessService.getInstance().isOnline());
        assertEquals("Go offline", home.dockButton.getText().toString());
    }

    /**
     * The stored home messages show as cards (without the new-card switch in the layout's style); a tap on a card
     * opens its page and reports it read.
     */
    @Test
    public void theHomeShowsItsMessagesAndATapOpensOne() {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("msg_id", "home-1");
        server.state().table("messages").add(row);

        RecyclerView.ViewHolder card = homeMessageCard();
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.msg_bg_image_view).getVisibility());
        card.itemView.performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(HybridActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/inspection", page.getDataString());
        waitFor(() -> "1".equals(String.valueOf(row.get("read"))));
    }

    /** With the config server's row for hh_home_new_msg_card the home's message card takes the new style. */
    @Test
    public void theNewCardSwitchGivesTheMessageCardItsNewStyle() {
        toggle("hh_home_new_msg_card", Map.of());
        try {
            assertEquals(View.GONE, homeMessageCard().itemView.findViewById(R.id.msg_bg_image_view).getVisibility());
        } finally {
            server.state().table("toggles").clear();
            reloadConfig();
        }
    }

    /** The home opened with the stored message home-1: its card. */
    RecyclerView.ViewHolder homeMessageCard() {
        HomeMsg msg = new HomeMsg();
        msg.mMsgId = "home-1";
        msg.mBlock = 1;
        msg.mTitle = "Inspection";
        msg.mText = "Your car inspection is due";
        msg.mPortalUrl = "https://h5.example/inspection";
        msg.mPushTimeInSeconds = 1700000000;
        HomeMsgDb.getInstance().insert(msg);
        MainActivity home = startHome();
        RecyclerView list = home.findViewById(R.id.home_msg_list);
        waitFor(() -> home.msgAdapter.msgs.stream().anyMatch(m -> "home-1".equals(m.mMsgId)));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        int position = 0;
        while (!"home-1".equals(home.msgAdapter.msgs.get(position).mMsgId)) {
            position++;
        }
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(position);
        assertTrue(card instanceof HomeNormalNewMsgViewHolder);
        return card;
    }

    /**
     * With the config server's pop-source switch on, the popup page that the home data names slides up over
     * the home; it loads again on each change of the online state; closing it takes it away.
     */
    @Test
    public void theHomePopupShowsItsPageAndCloses() {
        Map<String, Object> toggle = new LinkedHashMap<>();
        toggle.put("name", "hhdriver_pop_source_config");
        toggle.put("allow", true);
        toggle.put("params", Map.of("use_service", 1, "zx_act_main_part", "https://h5.example/fixed"));
        server.state().table("toggles").add(toggle);
        driver.put("pop_source", "https://h5.example/boom");
        awaitStartUpTasks();
        reloadConfig();
        try {
            MainActivity home = startHome();
            waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_POPUP) != null);
            HomePopupWebViewThreeFourthsFragment popup = (HomePopupWebViewThreeFourthsFragment)
                    home.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_POPUP);
            waitFor(() -> popup.getWebView() != null);
            assertEquals("https://h5.example/boom", shadowOf((WebView) popup.getWebView()).getLastLoadedUrl());
            OnlineStateBusinessService.getInstance().setOnline(true, false, null);
            OnlineStateBusinessService.getInstance().setOnline(false, false, null);
            assertEquals(2, shadowOf((WebView) popup.getWebView()).getReloadInvocations());

            popup.requireView().findViewById(R.id.iv_close).performClick();
            waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_POPUP) == null);
        } finally {
            server.state().table("toggles").clear();
            reloadConfig();
        }
    }

    /** A message pushed while the home is open shows in its list at once; one that makes it disappear takes it away. */
    @Test
    public void aMessagePushedWhileTheHomeIsOpenShowsAtOnce() {
        MainActivity home = startHome();
        push("{\"mMsgId\":\"push-1\",\"mBlock\":1,\"mTitle\":\"Check due\",\"mPushTimeInSeconds\":1700000000}");
        waitFor(() -> home.msgAdapter.msgs.stream().anyMatch(m -> "push-1".equals(m.mMsgId)));

        push("{\"mMsgId\":\"push-2\",\"mDisappearStrategy\":{\"mDisappearMsgId\":\"push-1\",\"mDisappearType\":1}}");
        waitFor(() -> home.msgAdapter.msgs.stream().noneMatch(m -> "push-1".equals(m.mMsgId)));
    }

    static void push(String homeMsg) {
        String json = "{\"id\":90000,\"msg_body\":" + homeMsg + "}";
        com.didi.sdk.push.PushClient.getClient().onMessage(
                com.didi.sdk.foundation.protobuf.PushMessageType.kPushMessageTypeUnifyReq.getValue(), new byte[8],
                json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** A tap on the drawer's name opens the modify-info page, one on its medals the medals page, as the server gave them. */
    @Test
    public void theDrawersNameAndMedalsOpenTheirPages() {
        driver.put("modify_driver_info_url", "https://h5.example/modify");
        driver.put("medals", List.of("m1"));
        driver.put("medals_url", "https://h5.example/medals");
        MainActivity home = startHome();
        home.findViewById(R.id.home_person_center).performClick();
        ri.PersonCenterFragment page = (ri.PersonCenterFragment) home.personCenterDrawer.personCenterFragment;
        waitFor(() -> "Li Ming".contentEquals(page.nameView.getText()) && page.medalsUrl != null);

        page.nameView.performClick();
        Intent modify = shadowOf(app).getNextStartedActivity();
        assertEquals(HybridActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals("https://h5.example/modify", modify.getDataString());
        page.medalsView.performClick();
        assertEquals("https://h5.example/medals", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** The app loads its config again (as a config reload does) and waits for the switches' answer. */
    static void reloadConfig() {
        java.util.concurrent.atomic.AtomicBoolean loaded = new java.util.concurrent.atomic.AtomicBoolean();
        com.didi.sdk.business.api.ConfigCenter.getInstance().getLoader().load(() -> loaded.set(true));
        waitFor(loaded::get);
    }

    static BusinessTrackerHub.Event lastEvent(String id) {
        List<BusinessTrackerHub.Event> events = BusinessTrackerHub.getInstance().getRecentEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (id.equals(events.get(i).eventId)) {
                return events.get(i);
            }
        }
        throw new AssertionError("no event " + id);
    }

    /**
     * The app's start-up hands its last steps (bring to front, config reload) to the two worker threads: once two
     * tasks of ours hold both at once, those steps are done; their launcher page is dropped.
     */
    void awaitStartUpTasks() {
        java.util.concurrent.CyclicBarrier both = new java.util.concurrent.CyclicBarrier(3);
        for (int i = 0; i < 2; i++) {
            com.didi.sdk.tools.utils.Schedulers.runAsync(() -> {
                try {
                    both.await(10, java.util.concurrent.TimeUnit.SECONDS);
                } catch (Exception ignored) {
                }
            });
        }
        try {
            both.await(10, java.util.concurrent.TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            sleepAndIdle(0);
        }
    }

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            sleepAndIdle(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void sleepAndIdle(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
