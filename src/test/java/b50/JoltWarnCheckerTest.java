package b50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.checker.AbstractChecker;
import com.didichuxing.tracklib.checker.CheckerCallback;
import com.didichuxing.tracklib.model.Location;
import com.kuaidadi.wanxiang.jolt.bean.DrivingWarnData;
import com.kuaidadi.wanxiang.jolt.bean.GeoLocation;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class JoltWarnCheckerTest {

    static Location loc(long t, double lat, double lng) {
        Location l = new Location();
        l.setTimeStamp(t);
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    /**
     * Before the city's warning data arrives nothing is reported; after it, entering a warning
     * point's reach raises one jolt warning with the data's version and city, and staying in it
     * raises no other.
     */
    @Test
    public void warnsOnceOnEnteringAWarningPoint() throws Exception {
        BlockingQueue<String> warns = new LinkedBlockingQueue<>();
        JoltWarnChecker checker = new JoltWarnChecker(new CheckerCallback<Location>() {
            @Override
            public void onRiskFound(AbstractChecker<Location> c, RiskBehavior behavior, List<Location> data) {
            }

            @Override
            public void onJoltWarn(AbstractChecker<Location> c, GeoLocation geo, String version, int cityId, int type) {
                warns.add(geo.getTimestamp() + ":" + version + ":" + cityId + ":" + type);
            }
        });
        checker.onData(loc(1, 39.9000, 116.4000));
        DrivingWarnData bump = new DrivingWarnData();
        bump.latitude = 39.9010;
        bump.longitude = 116.4000;
        bump.radius = 50;
        bump.warnType = 2;
        checker.onDataUpdate(1, "v7", Map.of("road", List.of(bump)));
        checker.onData(loc(2, 39.9000, 116.4000));   // 111 m away
        checker.onData(loc(3, 39.9008, 116.4000));   // 22 m away
        checker.onData(loc(4, 39.9010, 116.4000));   // still in reach
        checker.post(() -> warns.add("end"));
        assertEquals("3:v7:1:2", warns.poll(5, TimeUnit.SECONDS));
        assertEquals("end", warns.poll(5, TimeUnit.SECONDS));
        assertNull(warns.poll());
    }
}
