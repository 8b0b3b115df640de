package b0;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GeoUtilsTest {

    @Test
    public void pointInPolygonIsTestedOnTheMapProjection() {
        Map map = new Map(RuntimeEnvironment.getApplication(), MapVendor.DIDI);
        List<LatLng> square = Arrays.asList(new LatLng(0.0, 0.0), new LatLng(0.0, 0.01),
                new LatLng(0.01, 0.01), null, new LatLng(0.01, 0.0));
        assertTrue(GeoUtils.contains(map, square, new LatLng(0.005, 0.005)));
        assertFalse(GeoUtils.contains(map, square, new LatLng(0.02, 0.005)));
        assertFalse(GeoUtils.contains(null, square, new LatLng(0.005, 0.005)));
        assertFalse(GeoUtils.rayCastContains((List) null, null));
    }
}
