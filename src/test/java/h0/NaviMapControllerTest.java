package h0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** A navigator bound to a map: route points and centre go to it; a vendor change binds a new one. */
@RunWith(RobolectricTestRunner.class)
public class NaviMapControllerTest {

    @Test
    public void bindsAndRebindsTheNavigator() {
        Map map = new Map(RuntimeEnvironment.getApplication(), MapVendor.DIDI);
        NaviMapController controller = new NaviMapController(map);
        controller.setRoutePoints(Arrays.asList(new LatLng(31.2, 121.4), new LatLng(31.3, 121.5)));
        controller.setCenterPoint(new LatLng(31.25, 121.45));

        assertEquals(2, controller.getNavi().getRoutePoints().size());
        assertEquals(31.25, map.getCameraPosition().target.latitude, 1e-9);

        Object before = controller.getNavi();
        map.setBelriRel(MapVendor.TENCENT);
        assertNotSame(before, controller.getNavi());
        assertEquals(0, controller.getNavi().getRoutePoints().size());

        NaviMapController none = new NaviMapController(null);
        assertNull(none.getNavi());
        none.setCenterPoint(new LatLng(1, 1));
    }
}
