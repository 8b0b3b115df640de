package com.didi.sdk.foundation.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.didi.sdk.business.api.CityInfo;
import com.didi.sdk.business.api.ConfigHolder;
import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.api.ServiceConfig;
import com.didi.sdk.foundation.push.didi.DiPushCenterTest;
import com.didi.sdk.push.PushClient;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The location service as the app finds it (META-INF/services): its fix comes from Android's
 * LocationManager through the location SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceProviderImplTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Binds the SDK to this test's application (the SDK is process-wide).
        DIDILocationManager.getInstance(app);
    }

    @After
    public void tearDown() {
        LocationHolder.getInstance().stopLocation();
        ((LocationServiceProviderImpl) LocationHolder.getInstance()).locationConfig = null;
        ConfigHolder.getInstance().getConfig().setAudited(false);
        idle();
    }

    /** The location config with its switches, as setLocationConfig keeps it (without its 3 s loop). */
    private static void allow(LocationHolder holder, boolean allowed, boolean forced) {
        ((LocationServiceProviderImpl) holder).locationConfig =
                new ServiceConfig(2, new ServiceConfig.Switches(allowed, forced));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void feed(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        idle();
    }

    /**
     * The holder found through the app's loader locates once allowed, and gives the fix that
     * Android's LocationManager delivered, to CityInfo and to a location listener.
     */
    @Test
    public void holderGivesTheFixOfAndroidLocationManager() {
        LocationHolder holder = LocationHolder.getInstance();
        assertTrue(holder instanceof LocationServiceProviderImpl);

        List<LocationHolder.LocationSnapshot> heard = new ArrayList<>();
        holder.addLocationListener(new LocationHolder.BaseLocationListener() {
            @Override
            public void onLocation(LocationHolder.LocationSnapshot location) {
                heard.add(location);
            }
        });
        allow(holder, true, false);
        holder.startLocate();
        idle();
        assertTrue(holder.isLocating());

        // Paris: outside the area where fixes are moved to GCJ-02.
        feed(48.8566, 2.3522);

        LocationHolder.LocationSnapshot loc = CityInfo.getInstance().getLocation();
        assertNotNull(loc);
        assertEquals(48.8566, loc.getLatitude(), 1e-6);
        assertEquals(2.3522, loc.getLongitude(), 1e-6);
        assertEquals(48.8566, CityInfo.getInstance().getLat(), 1e-6);
        assertFalse(heard.isEmpty());
        assertEquals(2.3522, heard.get(heard.size() - 1).getLongitude(), 1e-6);

        holder.stopLocation();
        idle();
        assertFalse(holder.isLocating());
    }

    /**
     * A push connection change starts locating when it is not running: the push layer tells the
     * registered listener when signing in brings the link up.
     */
    @Test
    public void pushChangeStartsLocating() throws Exception {
        com.peltelin.driver.app.StartUp.await();
        LocationHolder holder = LocationHolder.getInstance();
        allow(holder, true, false);
        PushClient.getClient().stopConnect();
        holder.stopLocation();
        idle();
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "ticket-1", "42", "1"));
        DiPushCenterTest.waitFor(holder::isLocating);
        assertTrue(holder.isLocating());
        DriverSession.getInstance().logout();
        DiPushCenterTest.joinConnectThreads();
        PushClient.getClient().stopConnect();
    }

    /**
     * Locating is refused (and stopped) for a driver not audited when no switch allows it; a
     * switch that allows or forces it lets it start.
     */
    @Test
    public void locatingNeedsAuditOrASwitch() {
        LocationServiceProviderImpl holder = (LocationServiceProviderImpl) LocationHolder.getInstance();
        allow(holder, false, false);
        holder.startLocate();
        idle();
        assertFalse(holder.canLocate());
        assertFalse(holder.isLocating());

        allow(holder, false, true);
        assertTrue(holder.canLocate());
        holder.startLocate();
        assertTrue(holder.isLocating());
    }

    /** The requested interval picks the most frequent mode that is not shorter; beyond, by audit. */
    @Test
    public void intervalPicksTheMode() {
        LocationServiceProviderImpl holder = (LocationServiceProviderImpl) LocationHolder.getInstance();
        DiLocateManager m = DiLocateManager.getInstance();
        holder.setLocateInterval(1000);
        assertSame(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY, m.intervalMode);
        holder.setLocateInterval(1001);
        assertSame(DIDILocationUpdateOption.IntervalMode.NORMAL, m.intervalMode);
        holder.setLocateInterval(9000);
        assertSame(DIDILocationUpdateOption.IntervalMode.LOW_FREQUENCY, m.intervalMode);
        holder.setLocateInterval(20000);
        assertSame(DIDILocationUpdateOption.IntervalMode.MORE_BATTERY_SAVE, m.intervalMode);
        ConfigHolder.getInstance().getConfig().setAudited(true);
        holder.setLocateInterval(20000);
        assertSame(DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE, m.intervalMode);
    }
    /** The system location settings open from the caller's activity, for result 100. */
    @Test
    public void locateSettingsOpenFromTheActivity() {
        LocationHolder holder = LocationHolder.getInstance();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        holder.gotoLocateSettings(activity, null);
        ShadowActivity.IntentForResult started =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.getAction());
        assertEquals(LocationServiceProviderImpl.REQ_GPS_SETTING, started.requestCode);
    }
}
