package m1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.VirtualLink;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import i1.GeoMath;

public class LinkExtractorTest {

    /**
     * Network fixes within 20 m share a cluster; centroids become points linked to their
     * neighbours (both ways), the tail is extended ahead by 500 m without GPS, a sharp turn adds
     * links through an interpolated corner, and clusters older than 300 s are dropped.
     */
    @Test
    public void linksAreBuiltFromClusteredFixes() {
        LinkExtractor extractor = new LinkExtractor();
        extractor.process(fix(116.0, 39.9, 1000), Collections.emptyList());
        extractor.process(fix(116.0001, 39.9, 1005), Collections.emptyList());
        assertEquals(1, extractor.getPoints().size());
        assertTrue(extractor.getLinks().isEmpty());

        extractor.process(fix(116.002, 39.9, 1010), Collections.emptyList());
        extractor.process(fix(116.004, 39.9, 1020), Collections.emptyList());
        assertEquals(3, extractor.getPoints().size());
        int east = 0;
        int west = 0;
        int extensions = 0;
        for (VirtualLink link : extractor.getLinks().values()) {
            if (link.linkId.endsWith("_d")) {
                extensions++;
                double length = GeoMath.distance(link.sNode.getLon(), link.sNode.getLat(), link.eNode.getLon(), link.eNode.getLat());
                assertEquals(500, length, 2);
                assertEquals(90, link.direction, 1);
            } else if (Math.abs(link.direction - 90) < 1) {
                east++;
            } else if (Math.abs(link.direction - 270) < 1) {
                west++;
            }
        }
        assertTrue(east >= 2 && west >= 1 && extensions >= 1);

        // a right-angle turn to the north gets links through a corner point
        extractor.process(fix(116.004, 39.902, 1030), Collections.emptyList());
        ArrayList<VirtualLink> corner = new ArrayList<>();
        for (VirtualLink link : extractor.getLinks().values()) {
            if (link.linkId.endsWith("_c") && (!link.sNode.tsIsValid() || !link.eNode.tsIsValid())) {
                corner.add(link);
            }
        }
        assertFalse(corner.isEmpty());

        extractor.process(fix(116.1, 39.95, 1400), Collections.emptyList());
        assertEquals(1, extractor.getPoints().size());
    }

    private static NetLocation fix(double lon, double lat, long ts) {
        NetLocation l = new NetLocation();
        l.setLon(lon);
        l.setLat(lat);
        l.setTimeStamp(ts);
        return l;
    }
}
