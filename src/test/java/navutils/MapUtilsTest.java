package navutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationStorage;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Navigation figures as text, the current location for the navigation, the payment code page. */
@RunWith(RobolectricTestRunner.class)
public class MapUtilsTest {

    @Test
    public void formatsDistancesAndDurations() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("850", MapUtils.formatKilometers(850));
        assertEquals("1.2", MapUtils.formatKilometers(1234));
        assertEquals("150", MapUtils.formatKilometers(150_300));
        assertEquals(MapUtils.kilometerUnit, MapUtils.getDistanceUnit(1000));
        assertEquals("2.1", MapUtils.formatHoursOneDecimal(123));
        assertEquals("1", MapUtils.formatHoursOneDecimal(0));
        assertEquals(2, MapUtils.roundSecondsToMinutes(90));
        assertEquals("2", MapUtils.formatDurationNumber(125, false));
        assertEquals("5", MapUtils.formatDurationNumber(125, true));
        assertEquals(app.getString(com.didi.nav.sdk.common.R.string.nav_common_hour), MapUtils.getDurationUnit(app, 125, false));
        assertEquals(MapUtils.minutesUnit, MapUtils.getDurationUnit(null, 30, false));
        assertFalse(MapUtils.isValidCoordinate(0, 0));
        assertFalse(MapUtils.isValidCoordinate(91, 10));
        assertTrue(MapUtils.isValidCoordinate(90, -180));
    }

    @Test
    public void currentLocationComesFromTheLocationService() {
        Application app = RuntimeEnvironment.getApplication();
        DIDILocationManager.getInstance(app);
        com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationStorage.getInstance().initMonitorManager(app);
        DIDILocation fix = new DIDILocation();
        fix.setLatitude(31.27);
        fix.setLongitude(121.43);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationStorage.getInstance().updateCurrentLocation(fix, "test");

        assertEquals(new LatLng(31.27, 121.43), MapUtils.getValidCurrentLocation(app));
        assertEquals(new LatLng(31.27, 121.43), MapUtils.getCurrentLocation(app));
    }

    /** With the new lookup switched on, only a fix received within the switch's time (seconds) is taken. */
    @Test
    public void newLookupTakesOnlyARecentFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DIDILocationManager.getInstance(app);
        LocationStorage.getInstance().initMonitorManager(app);
        ApolloImpl store = (ApolloImpl) Apollo.apollo;
        java.util.Map<String, com.didichuxing.apollo.sdk.ToggleImpl> shipped = store.toggles;
        store.toggles = ApolloImpl.parse("{\"get_current_location_new\": {\"allow\": 1, \"params\": {\"time\": 1}}}");
        try {
            android.location.Location gps = new android.location.Location("gps");
            gps.setLatitude(30.5);
            gps.setLongitude(114.3);
            gps.setAccuracy(10f);
            gps.setTime(System.currentTimeMillis());
            LocationStorage.getInstance().updateCurrentLocation(DIDILocation.fromLocation(gps), "test");
            assertEquals(new LatLng(30.5, 114.3), MapUtils.getCurrentLocation(app));

            Thread.sleep(1_100);
            assertNull(MapUtils.getCurrentLocation(app));
        } finally {
            store.toggles = shipped;
        }
    }

    @Test
    public void paymentCodeOpensTheAppsWebPage() {
        android.app.Activity page = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MapUtils.openPaymentCodePage(page);
        Intent intent = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("unidriver", intent.getData().getScheme());
        assertTrue(intent.getData().getQueryParameter("url").contains("scene_id=S002"));
    }
}
