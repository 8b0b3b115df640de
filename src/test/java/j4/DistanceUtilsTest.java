package j4;

import static org.junit.Assert.assertEquals;

import com.didi.map.outer.model.LatLng;

import org.junit.Test;

public class DistanceUtilsTest {

    /**
     * Arguments go latitude first; a degree of latitude is about 111.3 km, a degree of longitude
     * shrinks with the cosine of the latitude, and the order of the points does not matter.
     */
    @Test
    public void distancesInMetres() {
        assertEquals(111319.5, DistanceUtils.calculateDistance(0, 0, 1, 0), 1.0);
        assertEquals(111319.5 * Math.cos(Math.toRadians(60)), DistanceUtils.getDistance(60, 116, 60, 117), 100.0);
        LatLng tiananmen = new LatLng(39.9087, 116.3975);
        LatLng bund = new LatLng(31.2400, 121.4900);
        double d = DistanceUtils.distanceBetween(tiananmen, bund);
        assertEquals(1068000, d, 5000);
        assertEquals(d, DistanceUtils.distanceBetween(bund, tiananmen), 1e-6);
        assertEquals(0, DistanceUtils.distanceBetween(bund, new LatLng(bund)), 1e-9);
    }
}
