package ri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.BusinessTrackerHub;
import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.core.home.util.HomeTrackUtil;
import com.didi.sdk.business.core.home.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import j90.NetInitializer;
import localserver.LocalServer;
import localserver.SignedIn;
import provider.NetHostConfig;

/** The home side bar: the drawer shows the person-center page, which loads the driver card from the server. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterDrawerTest {

    LocalServer server;
    Map<Class<?>, Object> services;
    FragmentActivity activity;
    DrawerLayout layout;
    FrameLayout content;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        server = new LocalServer().route("ad/imp", (req, state) -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("i", req.param("i"));
            state.table("impressions").add(row);
            return LocalServer.ok();
        }).start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        // The location service (another part, device-bound) answers a fixed position.
        Field found = Class.forName("com.didi.sdk.business.api.Services").getDeclaredField("FOUND");
        found.setAccessible(true);
        services = (Map<Class<?>, Object>) found.get(null);
        services.put(LocationHolder.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LocationHolder.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLatitude": return 31.2;
                        case "getLongitude": return 121.4;
                        case "getCityId": return "1";
                        default: return null;
                    }
                }));

        screens.add(Robolectric.buildActivity(FragmentActivity.class).setup());
        activity = (FragmentActivity) screens.get(0).get();
        layout = new DrawerLayout(activity);
        layout.addView(new View(activity), new DrawerLayout.LayoutParams(-1, -1));
        content = new FrameLayout(activity);
        content.setId(R.id.home_drawer_content);
        layout.addView(content, new DrawerLayout.LayoutParams(-1, -1, Gravity.START));
        activity.setContentView(layout);
    }

    final List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        services.remove(LocationHolder.class);
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /** A driver of the server, signed in in the app (the one signed in last is the app's). */
    private Map<String, Object> driver(String name) {
        Map<String, Object> row = SignedIn.driver(server, "t-" + name);
        row.put("name", name);
        row.put("phone", "13800000000");
        row.put("medals", Arrays.asList("m1", "m2"));
        return row;
    }

    /**
     * Opening the drawer adds the person-center page, which shows the signed-in driver's card (of two on the
     * server), medals and tools, reports each banner as shown (tracker event and ad impression URL); a tool
     * click is reported for that driver.
     */
    @Test
    public void openingTheDrawerLoadsTheDriverCard() {
        driver("Wang Fang").put("phone", "13900000000");
        driver("Li Ming");
        Map<String, Object> tool = new LinkedHashMap<>();
        tool.put("remark", "wallet");
        tool.put("extra_info", "red-dot");
        server.state().table("home_tools").add(tool);
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("log_data", Collections.singletonMap("activity_id", "b1"));
        banner.put("imp_tracks", Collections.singletonList(server.baseUrl() + "/ad/imp?i=7"));
        server.state().table("home_banners").add(banner);

        PersonCenterDrawer drawer = new PersonCenterDrawer(activity, layout, content);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, layout.getDrawerLockMode(content));
        drawer.openDrawer();
        PersonCenterFragment page = (PersonCenterFragment) drawer.personCenterFragment;
        assertTrue(page.isAdded() && !page.isHidden() && drawer.isOpenPersonCenter);
        waitFor(() -> "Li Ming".contentEquals(page.nameView.getText()));

        assertEquals("13800000000", page.phoneView.getText().toString());
        assertEquals("2", page.medalsView.getText().toString());
        assertEquals(1, page.toolsView.getChildCount());
        assertEquals(1, page.banners.size());
        BusinessTrackerHub.Event shown = lastEvent("hh_mkt_resource_sw");
        assertNotNull(shown);
        assertEquals("b1", shown.params.get("activity_id"));
        waitFor(() -> !server.state().table("impressions").isEmpty());
        assertEquals("7", server.state().table("impressions").get(0).get("i"));

        page.toolsView.getChildAt(0).performClick();
        waitFor(() -> !server.state().table("home_click_reports").isEmpty());
        Map<String, Object> report = server.state().table("home_click_reports").get(0);
        assertEquals("wallet", report.get("remark"));
        assertEquals("red-dot", report.get("extra_info"));
        assertEquals("t-Li Ming", report.get("token"));
    }

    /**
     * Drawer state: opened it unlocks and reports open, and back is the drawer's (tracked as a page
     * switch with the page's name); closed it locks again, hides the page and lets back through.
     */
    @Test
    public void drawerStateLocksAndHidesThePage() {
        driver("Wang Fang");
        PersonCenterDrawer drawer = new PersonCenterDrawer(activity, layout, content);
        List<Boolean> states = new java.util.ArrayList<>();
        drawer.setDrawerChangedCallback(states::add);
        drawer.openDrawer();

        drawer.onDrawerOpened(content);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, layout.getDrawerLockMode(content));
        assertFalse(drawer.handleBackPress());
        assertEquals(HomeTrackUtil.getPageName(drawer.personCenterFragment),
                lastEvent("hh_sidebar_pg_sw").params.get("page"));

        drawer.onDrawerClosed(content);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, layout.getDrawerLockMode(content));
        assertTrue(drawer.personCenterFragment.isHidden());
        assertFalse(drawer.isOpenPersonCenter);
        assertTrue(drawer.handleBackPress());
        assertEquals(Arrays.asList(true, false), states);
    }

    /** When the server knows no driver, the page falls back to the card cached from the last good answer. */
    @Test
    public void refusedInfoFallsBackToTheCachedCard() {
        Map<String, Object> row = driver("Zhao Lei");
        PersonCenterDrawer first = new PersonCenterDrawer(activity, layout, content);
        first.openDrawer();
        PersonCenterFragment page = (PersonCenterFragment) first.personCenterFragment;
        waitFor(() -> "Zhao Lei".contentEquals(page.nameView.getText()));
        first.release();

        server.state().table("drivers").remove(row);
        screens.add(Robolectric.buildActivity(FragmentActivity.class).setup());
        FragmentActivity other = (FragmentActivity) screens.get(1).get();
        DrawerLayout otherLayout = new DrawerLayout(other);
        FrameLayout otherContent = new FrameLayout(other);
        otherContent.setId(R.id.home_drawer_content);
        otherLayout.addView(otherContent, new DrawerLayout.LayoutParams(-1, -1, Gravity.START));
        other.setContentView(otherLayout);
        PersonCenterDrawer second = new PersonCenterDrawer(other, otherLayout, otherContent);
        second.openDrawer();
        PersonCenterFragment again = (PersonCenterFragment) second.personCenterFragment;
        TextView name = again.nameView;
        sleepAndIdle(500);
        assertEquals("Zhao Lei", name.getText().toString());
    }

    private static BusinessTrackerHub.Event lastEvent(String id) {
        List<BusinessTrackerHub.Event> events = BusinessTrackerHub.getInstance().getRecentEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (id.equals(events.get(i).eventId)) {
                return events.get(i);
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            sleepAndIdle(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void sleepAndIdle(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
