package x7;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.map.outer.model.LatLng;

import org.junit.Test;

/** Distance, coordinate validity and distance text of the map geo helpers. */
public class GeoUtilsTest {

    @Test
    public void validLatLngRejectsNoFixAndOutOfRange() {
        assertTrue(GeoUtils.isValidLatLng(39.9, 116.4));
        assertTrue(GeoUtils.isValidLatLng(0, 116.4));
        assertTrue(GeoUtils.isValidLatLng(-90, 180));
        // (0,0) is "no fix", also within the comparison tolerance
        assertFalse(GeoUtils.isValidLatLng(0, 0));
        assertFalse(GeoUtils.isValidLatLng(1e-8, -1e-8));
        assertFalse(GeoUtils.isValidLatLng(90.1, 10));
        assertFalse(GeoUtils.isValidLatLng(-90.1, 10));
        assertFalse(GeoUtils.isValidLatLng(10, 180.1));
        assertFalse(GeoUtils.isValidLatLng(10, -180.1));
        assertFalse(GeoUtils.isValidLocation(null));
    }

    @Test
    public void distanceIsInMetresForShortSpans() {
        // 0.01 degree of latitude at the equator: about 1.11 km
        double north = GeoUtils.distance(new LatLng(0, 100), new LatLng(0.01, 100));
        assertEquals(1112, north, 5);
        // east-west degrees shrink with cos(latitude): at 60 degrees half as long
        double eastAt60 = GeoUtils.distance(new LatLng(60, 100), new LatLng(60, 100.01));
        assertEquals(north / 2, eastAt60, 5);
        assertEquals(0, GeoUtils.distance(new LatLng(39.9, 116.4), new LatLng(39.9, 116.4)), 1e-9);
    }

    @Test
    public void distanceTextSwitchesToKilometresAt1000() {
        assertArrayEquals(new String[] {"999", "米"}, GeoUtils.formatDistance(999));
        assertArrayEquals(new String[] {"1", "公里"}, GeoUtils.formatDistance(1000));
        assertArrayEquals(new String[] {"1.5", "公里"}, GeoUtils.formatDistance(1599));
        assertArrayEquals(new String[] {"12.3", "公里"}, GeoUtils.formatDistance(12345));
    }
}
