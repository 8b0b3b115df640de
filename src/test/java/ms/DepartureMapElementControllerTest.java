package ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.MapView;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.FenceLatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import lf0.DepartureInfo;

/** The pickup map elements: the pickup area circle, the pickup marker and its click, the fence overlap, the zoom. */
@RunWith(RobolectricTestRunner.class)
public class DepartureMapElementControllerTest {

    static RpcPoi poi(double lat, double lng) {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.poi_id = "gate";
        info.displayname = "Gate 3";
        info.lat = lat;
        info.lng = lng;
        return new RpcPoi(info);
    }

    static FenceLatLng corner(double lat, double lng) {
        FenceLatLng c = new FenceLatLng();
        c.lat = lat;
        c.lng = lng;
        return c;
    }

    @Test
    public void drawsThePickupAreaMarkerAndFenceOverlap() {
        MapView mapView = new MapView(RuntimeEnvironment.getApplication());
        DepartureMapElementController elements = new DepartureMapElementController(mapView);
        RpcPoi gate = poi(39.9, 116.4);
        DepartureInfo area = new DepartureInfo();
        area.centerPos = gate;
        area.radius = 100;
        elements.drawDepartureCircle(area, gate);
        assertNotNull(elements.departureCircle);
        assertFalse(elements.isOutsideDepartureArea(new LatLng(39.9003, 116.4)));
        assertTrue(elements.isOutsideDepartureArea(new LatLng(39.91, 116.4)));

        List<RpcPoi> clicked = new ArrayList<>();
        elements.drawStartLatLngElement(gate, clicked::add);
        assertEquals(gate, elements.getStartPoi());
        assertTrue(elements.isStartPoiAt(new LatLng(39.9, 116.4)));
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.95, 116.4)));
        elements.departureMarker.performClick();
        assertEquals(1, clicked.size());

        FenceInfo fence = new FenceInfo();
        fence.polygon = new ArrayList<>();
        fence.polygon.add(corner(39.9, 116.4));
        fence.polygon.add(corner(39.9, 116.41));
        fence.polygon.add(corner(39.91, 116.41));
        fence.polygon.add(corner(39.91, 116.4));
        elements.drawIntersectPolygons(fence);
        assertEquals(1, elements.intersectPolygons.size());

        float zoom = elements.calculateZoomLevel(mapView.getMap(), new LatLng(39.9, 116.4), new Padding());
        assertTrue(zoom >= DepartureMapElementController.MIN_ZOOM_LEVEL && zoom <= DepartureMapElementController.MAX_ZOOM_LEVEL);

        elements.clear();
        assertEquals(0, elements.intersectPolygons.size());
        assertEquals(null, elements.departureMarker);
    }
}
