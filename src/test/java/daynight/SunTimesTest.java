package daynight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.peltelin.driver.app.StartUp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.TimeZone;

/** Night is the time outside sunrise..sunset of the place, worked out once per city and shifted by the configured extra. */
@RunWith(RobolectricTestRunner.class)
public class SunTimesTest {

    ApolloImpl store;
    java.util.Map<String, com.didichuxing.apollo.sdk.ToggleImpl> shipped;
    TimeZone zone;

    @Before
    public void setUp() throws InterruptedException {
        StartUp.await();
        store = (ApolloImpl) Apollo.apollo;
        shipped = store.toggles;
        // The device's clock runs in the place's zone.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        SunTimes.sunRise = Double.MIN_VALUE;
        SunTimes.sunSet = Double.MIN_VALUE;
        SunTimes.cachedCityName = "";
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        store.toggles = shipped;
        store.notifyStateChanged();
    }

    @Test
    public void nightIsOutsideTheDayOfThePlace() {
        assertFalse(SunTimes.isNight(null));
        assertFalse(SunTimes.isNight(new LatLng(-1, -1)));

        LatLng beijing = new LatLng(39.9, 116.4);
        boolean night = SunTimes.isNight(beijing);
        Date now = new Date();
        double hour = now.getHours() + now.getMinutes() / 60.0;
        assertTrue(SunTimes.sunRise < SunTimes.sunSet);
        assertEquals(!(hour > SunTimes.sunRise && hour < SunTimes.sunSet), night);
        assertFalse(SunTimes.isCityChanged(beijing));
        assertFalse(SunTimes.refreshLocation(beijing));

        // A configured extra of +30 / -60 minutes moves sunrise later and sunset earlier.
        double rise = SunTimes.sunRise;
        double set = SunTimes.sunSet;
        store.toggles = ApolloImpl.parse("{\"hawaii_daynight_sun_time_extra\": {\"allow\": 1, \"params\":"
                + " {\"sunrise_extra\": \"30\", \"sunset_extra\": \"-60\"}}}");
        store.notifyStateChanged();
        assertTrue(SunTimes.updateFromNative(beijing));
        assertEquals(rise + 0.5, SunTimes.sunRise, 1e-6);
        assertEquals(set - 1, SunTimes.sunSet, 1e-6);
        assertTrue(SunTimes.isDistanceOverThreshold(beijing, new LatLng(31.2, 121.5)));
        assertFalse(SunTimes.isDistanceOverThreshold(beijing, new LatLng(39.91, 116.41)));
    }
}
