package navguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.BasePolygon;

import java.math.BigInteger;

import navoptions.NavOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The destination area: end marker, the POI's region and the fences of the recommendation. */
@RunWith(RobolectricTestRunner.class)
public class DestAreaLayerTest {

    private static NaviPoi poi(String name, String uid) {
        NaviPoi poi = new NaviPoi();
        poi.name = name;
        poi.uid = uid;
        poi.point = new LatLng(39.9, 116.4);
        return poi;
    }

    @Test
    public void drawsMarkerRegionAndFences() {
        MapView view = new MapView(RuntimeEnvironment.getApplication());
        DidiMapExt map = (DidiMapExt) view.getMap();
        DestAreaLayer layer = new DestAreaLayer(RuntimeEnvironment.getApplication(), new NavOptions());
        layer.setMap(map);
        String fences = "{\"fence_list\":[{\"polygon\":[{\"lat\":39.9,\"lng\":116.4},{\"lat\":39.91,\"lng\":116.4},"
                + "{\"lat\":39.91,\"lng\":116.41}]}]}";

        layer.setData(poi("Gate 3", "12345"), fences);

        assertEquals(new LatLng(39.9, 116.4), layer.getMarker().getPosition());
        assertTrue(map.isRegionHighlighted(new BigInteger("12345")));
        assertTrue(map.isRegionOutlined(new BigInteger("12345")));
        assertEquals(1, layer.polygons.size());
        BasePolygon polygon = layer.polygons.get(0);
        assertEquals(3, polygon.getPoints().size());
        assertEquals(DestAreaLayer.COLOR_BLUE_FILL, polygon.getFillColor());

        layer.clear();
        assertNull(layer.getMarker());
        assertTrue(polygon.isRemoved());
        assertFalse(map.isRegionHighlighted(new BigInteger("12345")));
    }

    /** A new destination switches off the region of the one drawn before it. */
    @Test
    public void newDestinationSwitchesOffThePreviousRegion() {
        DidiMapExt map = (DidiMapExt) new MapView(RuntimeEnvironment.getApplication()).getMap();
        DestAreaLayer layer = new DestAreaLayer(RuntimeEnvironment.getApplication(), new NavOptions());
        layer.setMap(map);

        layer.setData(poi("Gate 3", "12345"), null);
        layer.setData(poi("Gate 4", "678"), null);

        assertFalse(map.isRegionHighlighted(new BigInteger("12345")));
        assertTrue(map.isRegionHighlighted(new BigInteger("678")));
    }

    /** A non-numeric uid draws no region; a malformed fence list draws no fence; the marker still stands. */
    @Test
    public void badUidAndBadFencesDrawOnlyTheMarker() {
        DidiMapExt map = (DidiMapExt) new MapView(RuntimeEnvironment.getApplication()).getMap();
        NavOptions options = new NavOptions();
        options.setRegionHighlightMode(0);
        DestAreaLayer layer = new DestAreaLayer(RuntimeEnvironment.getApplication(), options);
        layer.setMap(map);

        layer.setData(poi("终点", "abc"), "{\"fence_list\":[{\"polygon\":[{\"lat\":1}]}]}");

        assertNotNull(layer.getMarker());
        assertTrue(layer.polygons.isEmpty());
        assertEquals(BigInteger.ZERO, layer.getRegionId());

        layer.setData(poi("Gate", "7"), null);
        assertTrue(map.isRegionHighlighted(BigInteger.valueOf(7)));
        assertFalse(map.isRegionOutlined(BigInteger.valueOf(7)));
    }
}
