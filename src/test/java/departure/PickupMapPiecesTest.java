package departure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Line;
import com.didi.common.map.model.Polygon;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.FenceLatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import fence.FenceHelper;
import gs.MapItem;
import gs.RecommendPoiBubble;
import mapscene.MapSceneParams;

/** What the pickup map draws: recommended pickup markers and bubbles, and the pickup fence. */
@RunWith(RobolectricTestRunner.class)
public class PickupMapPiecesTest {

    Context context;
    Map map;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        map = new Map(context, MapVendor.DIDI);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9, 116.4), 17));
    }

    /** A recommended pickup shows its name beside the point; a tap elsewhere than the centre changes the pickup. */
    @Test
    public void departureMarkerShowsAndReportsATap() {
        DepartureMarker marker = new DepartureMarker(context, map);
        RpcPoi poi = new RpcPoi(new RpcPoiBaseInfo());
        poi.base_info.poi_id = "p1";
        marker.setPoi(poi);
        marker.setDepartureName("North Gate of the Park");
        List<DepartureMarker> changed = new ArrayList<>();
        marker.setListener(changed::add);
        marker.setLatLng(39.901, 116.401);
        assertTrue(marker.hasMarker());
        assertEquals(1, map.getElementsByTag(DepartureMarker.RECOMMEND_MARKER_TAG).size());
        assertTrue(marker.getWidth() > 0);
        // Turning it to the left side redraws it with the anchor mirrored.
        float rightAnchor = marker.getMarker().getOptions().getAnchorU();
        marker.setDirection(0);
        assertEquals(1f - rightAnchor, marker.getMarker().getOptions().getAnchorU(), 1e-4);
        assertEquals(marker.screenPoint.x - marker.getWidth(), marker.getX(), 1e-3);

        marker.getMarker().performClick();
        assertEquals(1, changed.size());
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.901, 116.401)));
        marker.getMarker().performClick();
        assertEquals(1, changed.size());
    }

    /** Two bubbles at one point overlap; the pulse runs with the bubble and stops with it. */
    @Test
    public void recommendBubblesOverlapAndPulse() {
        RecommendPoiBubble a = new RecommendPoiBubble(context, map, "order_after_start_poi_confirm");
        a.setText("Gate A");
        a.showPulse = true;
        a.setPosition(39.901, 116.401);
        RecommendPoiBubble b = new RecommendPoiBubble(context, map, "dest");
        b.setText("Gate B");
        b.setPosition(39.901, 116.401);
        assertNotNull(a.getMarker());
        assertTrue(a.pulse.isRunning());
        assertTrue(new MapItem(a).isOverlapping(new MapItem(b)));
        RecommendPoiBubble far = new RecommendPoiBubble(context, map, "dest");
        far.setText("Far");
        far.setPosition(39.95, 116.45);
        assertFalse(new MapItem(a).intersects(new MapItem(far)));
        assertEquals(-1, new MapItem(a).compareTo(new MapItem(far)));
        a.clear();
        assertFalse(a.hasMarker());
    }

    static FenceInfo fence(String id, double lat, double lng, double half) {
        FenceInfo f = new FenceInfo();
        f.fenceId = id;
        f.drawFence = 1;
        f.polygon = new ArrayList<>();
        double[][] corners = {{-half, -half}, {-half, half}, {half, half}, {half, -half}};
        for (double[] c : corners) {
            FenceLatLng p = new FenceLatLng();
            p.lat = lat + c[0];
            p.lng = lng + c[1];
            f.polygon.add(p);
        }
        return f;
    }

    /** The fence is drawn once per id, answers point-in-fence, and the guide line thins with distance. */
    @Test
    public void fenceIsDrawnAndContainsItsInside() {
        FenceHelper helper = new FenceHelper(new MapSceneParams(context, map, "departure_confirm_mode"));
        FenceInfo fence = fence("f1", 39.9, 116.4, 0.001);
        helper.updateFence(fence);
        helper.updateFence(fence);
        List<?> polygons = map.getElementsByTag(FenceHelper.FENCE_POLYGON_TAG);
        assertEquals(1, polygons.size());
        assertEquals(4, ((Polygon) polygons.get(0)).getPoints().size());
        assertTrue(helper.isPointInFence(fence, new LatLng(39.9, 116.4)));
        assertFalse(helper.isPointInFence(fence, new LatLng(39.91, 116.4)));
        assertTrue(FenceHelper.isInFence(fence, new LatLng(39.9005, 116.4005), map));
        assertFalse(FenceHelper.isAbsorbFence(fence));

        helper.updateGuideLine(new LatLng(39.9, 116.4), new LatLng(39.9001, 116.4));
        Line line = helper.guideLine;
        helper.updateGuideLine(new LatLng(39.9, 116.4), new LatLng(39.902, 116.4));
        assertEquals(helper.dp2px(context, 0.5f), line.getWidth(), 0);
        helper.clearFences();
        assertTrue(map.getElementsByTag(FenceHelper.FENCE_POLYGON_TAG).isEmpty());
    }
}
