package m1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.VirtualLink;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Fixes of the last window are matched to the nearby link they run along; only new key points are taken. */
public class TimeWindowMatcherTest {

    private static NetLocation node(double lat, double lng, long ts) {
        NetLocation n = new NetLocation(lat, lng, 10f, 1f);
        n.setTimeStamp(ts);
        return n;
    }

    private static VirtualLink link(String id, NetLocation s, NetLocation e, float direction) {
        VirtualLink l = new VirtualLink();
        l.linkId = id;
        l.sNode = s;
        l.eNode = e;
        l.direction = direction;
        l.timeStamp = s.timeStamp;
        return l;
    }

    @Test
    public void fixesAlongARoadMatchThatRoad() {
        List<GPSInternalWrapper> gps = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            GPSInternalWrapper g = new GPSInternalWrapper();
            g.lat = 30.0;
            g.lon = 120.0 + i * 0.0002;
            g.timeStamp = 100 + i;
            gps.add(g);
        }
        Map<String, VirtualLink> links = new HashMap<>();
        links.put("east", link("east", node(30.00005, 120.0, 100), node(30.00005, 120.001, 104), 90f));
        links.put("north", link("north", node(30.0, 120.0012, 100), node(30.001, 120.0012, 104), 0f));

        new TimeWindowMatcher().match(gps, links, node(30.0, 120.0, 104));
        Map<String, Double> last = gps.get(4).states;
        assertTrue(last.get("east") > 0.9);
        assertEquals(1.0, last.get("east") + last.get("north"), 1e-9);
        assertEquals(2, gps.get(4).transMatrix.size());
    }

    @Test
    public void updateGivesTheEarliestPointOnlyWhenSomethingIsNew() {
        TimeWindowMatcher matcher = new TimeWindowMatcher();
        List<NetLocation> first = Arrays.asList(node(30, 120, 5), node(30, 120, 3));
        assertEquals(3, matcher.update(first).getTimeStamp());
        assertNull(matcher.update(Arrays.asList(node(30, 120, 3), node(30, 120, 5))));
        assertEquals(3, matcher.update(Arrays.asList(node(30, 120, 3), node(30, 120, 9))).getTimeStamp());
    }
}
