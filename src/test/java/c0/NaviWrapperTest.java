package c0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.adapter.didiadapter.DiDiSctxDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ca.NaviRoute;
import j4.DistanceUtils;
import navdata.NaviLocation;
import navdata.RouteSection;

/** The shared ride's driver navigation, built for the map's vendor and rebuilt when the vendor changes. */
@RunWith(RobolectricTestRunner.class)
public class NaviWrapperTest {

    final Context context = RuntimeEnvironment.getApplication();

    /** On the DiDi map the driver adapter plans from the car to the destination and tells time and arrival. */
    @Test
    public void didiDriverGuidesToTheDestination() {
        Map map = new Map(context, MapVendor.DIDI);
        NaviWrapper wrapper = new NaviWrapper(context, map);
        assertTrue(wrapper.driver instanceof DiDiSctxDriver);

        wrapper.setStartDestinationPosition(new NaviLocation(31.20, 121.40), new LatLng(31.21, 121.41));
        double metres = DistanceUtils.calculateDistance(31.20, 121.40, 31.21, 121.40)
                + DistanceUtils.calculateDistance(31.21, 121.40, 31.21, 121.41);
        assertEquals(Math.round(metres / (30 / 3.6)), wrapper.getRemainTime(), 1);
        assertEquals(2, wrapper.startSctxNavi(new NaviRoute("1")).size());
        assertTrue(wrapper.isSctxStarted());
        assertFalse(wrapper.isArriveDest());

        wrapper.onLocationChanged(new NaviLocation(31.2099, 121.4099), 0, null);
        assertTrue(wrapper.isArriveDest());
        assertEquals(31.2099, wrapper.getCarPosition().latitude, 0);
        assertTrue(wrapper.getRemainTime() < 10);
    }

    /** Another vendor brings a new driver (nothing carried over); a vendor without a driver leaves defaults. */
    @Test
    public void vendorChangeRebuildsOrDropsTheDriver() {
        Map map = new Map(context, MapVendor.DIDI);
        NaviWrapper wrapper = new NaviWrapper(context, map);
        Object first = wrapper.driver;
        wrapper.setStartDestinationPosition(new NaviLocation(31.20, 121.40), new LatLng(31.21, 121.41));

        map.setBelriRel(MapVendor.AMAP);
        assertNull(wrapper.driver);
        assertNull(wrapper.getCarPosition());
        assertEquals(0, wrapper.getRemainTime());
        assertNull(wrapper.startSctxNavi(new NaviRoute("1")));

        map.setBelriRel(MapVendor.DIDI);
        assertNotSame(first, wrapper.driver);
        assertNull(wrapper.getCarPosition());
        assertNull(NaviFactory.createSameRouteProxy(map));
    }
}
