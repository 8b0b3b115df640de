package elvonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.BaseMarker;
import com.didi.sdk.foundation.map.xmaprouter.XMaprouterView;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import c3.EndGuideLine;
import ca.NavigationGlobal;
import heatmap.RenderController;

/** Markers of the hot map and of navigation: heat-map "around" points, price labels, the end guide line. */
@RunWith(RobolectricTestRunner.class)
public class HotMapMarkersTest {

    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    static HeatInfoResult.MarkerPoints point(String id, double lat, double lng) {
        HeatInfoResult.MarkerPoints p = new HeatInfoResult.MarkerPoints();
        p.aroundId = id;
        p.markerLat = lat;
        p.markerLng = lng;
        return p;
    }

    static long markers(DidiMap map) {
        return map.getElements().stream().filter(e -> e instanceof BaseMarker).count();
    }

    /** The around points become markers; a tap selects one, which is drawn anew above the others. */
    @Test
    public void aroundMarkersShowAndOneIsSelected() {
        DidiMap map = new DidiMap(context);
        ElvoNiaManager manager = new ElvoNiaManager(context, () -> map);
        List<ElvoNiaManager.MarkerItem> selected = new ArrayList<>();
        List<HeatInfoResult.MarkerPoints> points = new ArrayList<>();
        points.add(point("a", 39.90, 116.40));
        points.add(point("b", 39.91, 116.41));
        manager.updateMarkers(points, selected::add, new Handler(Looper.getMainLooper()));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(2, manager.markers.size());
        assertEquals(2, markers(map));

        ElvoNiaManager.MarkerItem b = manager.markers.get(1);
        ((BaseMarker) b.marker).performClick();
        assertEquals("b", selected.get(0).aroundId);
        manager.selectMarker(selected.get(0));
        assertEquals(74, manager.selectedMarker.marker.getOptions().getZIndex(), 0);
        assertEquals(2, markers(map));

        // The same points again keep their markers.
        BaseMarker before = manager.findMarkerAt(new LatLng(39.90, 116.40)).marker;
        manager.updateMarkers(points, selected::add, new Handler(Looper.getMainLooper()));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertSame(before, manager.findMarkerAt(new LatLng(39.90, 116.40)).marker);
        manager.release();
        assertEquals(1, markers(map));
    }

    static HeatInfoResult.DynamicPriceLabel label(String title, int level, double lat) {
        HeatInfoResult.DynamicPriceLabel l = new HeatInfoResult.DynamicPriceLabel();
        l.title = title;
        l.bgColorLevel = level;
        l.location = new LatLng(lat, 116.4);
        return l;
    }

    /** Price labels become markers; a label with the same title and level keeps its marker, the rest go. */
    @Test
    public void priceLabelsReuseMatchingMarkers() {
        XMaprouterView view = new XMaprouterView(context, null);
        RenderController render = new RenderController();
        ArrayList<HeatInfoResult.DynamicPriceLabel> labels = new ArrayList<>();
        labels.add(label("+5", 1, 39.90));
        labels.add(label("+8", 2, 39.91));
        render.addDynamicPriceMarkers(view, labels);
        Marker five = render.markers.get(0).marker;
        Marker eight = render.markers.get(1).marker;
        assertNotNull(five.getOptions().getIcon());

        ArrayList<HeatInfoResult.DynamicPriceLabel> next = new ArrayList<>();
        next.add(label("+5", 1, 39.92));
        next.add(label("+8", 3, 39.91));
        render.addDynamicPriceMarkers(view, next);
        assertSame(five, render.markers.get(0).marker);
        assertEquals(39.92, five.getPosition().latitude, 0);
        assertNotSame(eight, render.markers.get(1).marker);
        assertEquals(2, view.getMap().getElements().size());
        render.clearMarkers(view);
        assertTrue(view.getMap().getElements().isEmpty());
    }

    /** In navigation the end guide line follows the car to the end point, dashed, and hides when switched off. */
    @Test
    public void endGuideLineFollowsTheCar() throws InterruptedException {
        DidiMapExt map = new DidiMapExt(context);
        EndGuideLine line = new EndGuideLine();
        Marker car = map.addMarker(new MarkerOptions(new LatLng(39.90, 116.40)));
        line.setLocator(car);
        line.attach(map, new LatLng(39.95, 116.45), () -> 1);
        map.setCamera(new CameraPosition(new LatLng(39.9, 116.4), 16, 0, 0));
        ShadowLooper.idleMainLooper();
        assertNotNull(line.polyline);
        assertTrue(line.polyline.getOptions().isDashed());
        assertEquals(new LatLng(39.95, 116.45), line.polyline.getOptions().getPoints().get(1));

        car.setPosition(new LatLng(39.92, 116.42));
        Thread.sleep(30);
        map.setCamera(new CameraPosition(new LatLng(39.9, 116.4), 15, 0, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(new LatLng(39.92, 116.42), line.polyline.getOptions().getPoints().get(0));

        NavigationGlobal.setGuideLineOpen(false);
        try {
            line.refresh(map);
            assertTrue(!line.polyline.isVisible());
        } finally {
            NavigationGlobal.setGuideLineOpen(true);
        }
        line.detach(map);
        assertEquals(1, map.getElements().size());
    }
}
