package j3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import j4.CoordUtil;
import j4.DistanceUtils;

/** Way points matched onto the route: moved onto it, placed by route point and offset, and sorted along it. */
@RunWith(RobolectricTestRunner.class)
public class SectionPointTest {

    private static List<Point> route(LatLng... points) {
        List<Point> out = new ArrayList<>();
        for (LatLng p : points) {
            out.add(CoordUtil.toEngineCoord(p));
        }
        return out;
    }

    @Test
    public void matchesOntoTheRouteAndSortsAlongIt() {
        List<Point> route = route(new LatLng(31.20, 121.40), new LatLng(31.21, 121.40), new LatLng(31.21, 121.42));
        SectionPoint later = new SectionPoint(new LatLng(31.2110, 121.41)).matchToSection(route);
        SectionPoint earlier = new SectionPoint(new LatLng(31.205, 121.4003)).matchToSection(route);

        assertEquals(1, later.getCoorIndex());
        assertEquals(31.21, later.getPoint().latitude, 1e-6);
        assertEquals(DistanceUtils.calculateDistance(31.21, 121.40, 31.21, 121.41), later.getShapeOffset(), 1);
        assertEquals(0, earlier.getCoorIndex());
        assertEquals(121.40, earlier.getPoint().longitude, 1e-6);

        List<SectionPoint> points = new ArrayList<>(Arrays.asList(later, earlier));
        Collections.sort(points);
        assertEquals(earlier, points.get(0));
        assertTrue(earlier.compareTo(later) < 0);

        SectionPoint off = new SectionPoint(new LatLng(1, 1)).matchToSection(route(new LatLng(1, 1)));
        assertEquals(-1, off.getCoorIndex());
        assertEquals(-1, off.getSectionId());
    }
}
