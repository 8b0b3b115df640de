package j1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.os.SystemClock;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.didichuxing.apollo.sdk.ToggleImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BtLocGpsFilterTest {

    private final ApolloImpl store = (ApolloImpl) Apollo.apollo;
    private final Map<String, ToggleImpl> shipped = store.toggles;

    @After
    public void tearDown() {
        store.toggles = shipped;
        new BtLocGpsFilter();
    }

    /**
     * With the switch on (one drop, 20 m/s, lines of 3 within 10 degrees), a GPS fix jumping fast
     * away from a fresh BT fix on a straight line is dropped once until reset; a near fix, a bent
     * line, a stale or non-BT fix keep it; with the switch off nothing is dropped.
     */
    @Test
    public void gpsFixIsDroppedOnlyForAFastJumpFromAStraightBtLine() {
        ArrayList<FLPLocation> line = history(90, 91, 90);
        FLPLocation bt = bt(SystemClock.elapsedRealtime() - 500, 90);
        Location far = gps(116.0012, 39.9);
        Location near = gps(116.00001, 39.9);

        BtLocGpsFilter off = new BtLocGpsFilter();
        assertFalse(off.filter(line, bt, far, 0));

        store.toggles = ApolloImpl.parse("{\"flpsdk_filter_gps_using_bt_loc\": {\"allow\": 1, \"params\": "
                + "{\"FILTER_COUNT_MAX\": 1, \"FILTER_SPEED_MAX\": 20, \"LOC_LINE_ANGLE_CHANGED_MAX\": 10, \"LOC_LINE_COUNT\": 3}}}");
        BtLocGpsFilter filter = new BtLocGpsFilter();
        assertFalse(filter.filter(line, bt, near, 0));
        assertFalse(filter.filter(history(90, 120, 90), bt, far, 0));
        assertFalse(filter.filter(line, bt(SystemClock.elapsedRealtime() - 2000, 90), far, 0));
        FLPLocation plain = bt(SystemClock.elapsedRealtime() - 500, 90);
        plain.provider = "gps";
        assertFalse(filter.filter(line, plain, far, 0));

        assertTrue(filter.filter(line, bt, far, 0));
        assertFalse("one drop only", filter.filter(line, bt, far, 0));
        filter.reset();
        assertTrue(filter.filter(line, bt, far, 0));
    }

    private static ArrayList<FLPLocation> history(double... directions) {
        ArrayList<FLPLocation> out = new ArrayList<>();
        long t = SystemClock.elapsedRealtime() - 3000;
        for (double d : directions) {
            out.add(bt(t += 1000, d));
        }
        return out;
    }

    private static FLPLocation bt(long elapsed, double direction) {
        FLPLocation l = new FLPLocation();
        l.provider = "bluetooth-gps";
        l.longitude = 116.0;
        l.latitude = 39.9;
        l.elapsedRealtime = elapsed;
        l.lineDirection = direction;
        return l;
    }

    private static Location gps(double lon, double lat) {
        Location l = new Location("gps");
        l.setLongitude(lon);
        l.setLatitude(lat);
        return l;
    }
}
