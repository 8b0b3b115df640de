package fence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.BasePolygon;
import com.didi.sdk.foundation.map.R;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Boarding areas: polygons and name bubbles, kept when unchanged, selection by id across updates, tap to listener. */
@RunWith(RobolectricTestRunner.class)
public class FenceOverlayTest {

    Context context = RuntimeEnvironment.getApplication();
    DidiMap map = new DidiMap(context);

    static HeatInfoResult.RecommendFence fence(String id, String name, double lat, double lng) {
        HeatInfoResult.RecommendFence f = new HeatInfoResult.RecommendFence();
        f.fenceID = id;
        f.taskUuid = "t" + id;
        f.description = name;
        f.centerPoint = new LatLng(lat, lng);
        f.fenceVertexList = Arrays.asList(new LatLng(lat - 0.001, lng - 0.001), new LatLng(lat - 0.001, lng + 0.001),
                new LatLng(lat + 0.001, lng + 0.001), new LatLng(lat + 0.001, lng - 0.001), new LatLng(lat - 0.001, lng - 0.001));
        return f;
    }

    @Test
    public void showsKeepsAndSelectsFences() {
        map.setSize(1000, 2000);
        FenceOverlay overlay = new FenceOverlay(context, new FenceOverlay.Config(map));
        List<FenceOverlay.FenceItem> clicked = new ArrayList<>();
        overlay.showFenceMarkers(Arrays.asList(fence("1", "North gate", 39.90, 116.40), fence("2", "South gate", 39.80, 116.40)),
                clicked::add);
        assertEquals(2, overlay.fences.size());
        assertEquals(4, map.getElements().size());
        FenceOverlay.FenceItem north = overlay.fences.get(0);
        assertSame(north, overlay.findFenceAt(new LatLng(39.9002, 116.4002)));
        assertNull(overlay.findFenceAt(new LatLng(39.85, 116.40)));

        north.getMarker().performClick();
        assertSame(north, clicked.get(0));

        overlay.selectFence(north);
        overlay.showFenceMarkers(Arrays.asList(fence("1", "North gate A", 39.90, 116.40), fence("2", "South gate", 39.80, 116.40)),
                clicked::add);
        FenceOverlay.FenceItem rebuilt = overlay.findFenceItem(fence("1", "", 0, 0));
        assertNotSame(north, rebuilt);
        assertSame(rebuilt, overlay.selectedFence);
        assertEquals(context.getResources().getColor(R.color.xmap_fence_selected_color), rebuilt.getPolygon().getStrokeColor());
        assertEquals(4, map.getElements().size());

        overlay.deselectFence();
        assertNull(overlay.selectedFence);
        assertEquals(context.getResources().getColor(R.color.xmap_fence_unselected_color), rebuilt.getPolygon().getStrokeColor());
        assertEquals(4, map.getElements().size());

        overlay.hideAllFences();
        assertFalse(overlay.isFirstFenceVisible());
        overlay.showAllFences();
        assertTrue(overlay.isFirstFenceVisible());

        overlay.showFenceMarkers(Arrays.asList(fence("3", "East gate", 39.85, 116.50)), clicked::add);
        assertEquals(1, overlay.fences.size());
        assertEquals(2, map.getElements().size());
    }

    @Test
    public void showAtFitsTheFencesAroundThePoint() {
        map.setSize(1000, 2000);
        FenceOverlay overlay = new FenceOverlay(context, new FenceOverlay.Config(map));
        overlay.showFenceMarkers(Arrays.asList(fence("1", "North gate", 39.91, 116.41)), null);
        assertTrue(overlay.showAt(new LatLng(39.90, 116.40), map));
        assertEquals(39.90, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(116.40, map.getCameraPosition().target.longitude, 1e-6);
        BasePolygon polygon = overlay.fences.get(0).getPolygon();
        assertEquals(1f, polygon.getScale(), 0);
    }
}
