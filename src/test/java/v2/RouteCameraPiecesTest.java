package v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.didichuxing.apollo.sdk.ToggleImpl;
import com.didi.sdk.map.mappoiselect.SolmeLioStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import ct.MapLevelConfig;
import ct.MapPoiUtils;
import o4.TrafficEventBubble;
import route.Route;
import rv.PointsRoute;

/** The auto camera follows the route (jump first, steps along, jump when too far); route and bubble helpers. */
@RunWith(RobolectricTestRunner.class)
public class RouteCameraPiecesTest {

    Context context = RuntimeEnvironment.getApplication();
    ApolloImpl store = (ApolloImpl) Apollo.apollo;
    Map<String, ToggleImpl> shipped = store.toggles;

    @After
    public void tearDown() {
        store.toggles = shipped;
        SolmeLioStore.getInstance().setDragTimes(0);
    }

    @Test
    public void autoCameraJumpsThenStepsAlongTheRoute() {
        DidiMap map = new DidiMap(context);
        Marker car = map.addMarker(new MarkerOptions().position(new LatLng(39.9, 116.4)));
        List<String> changes = new ArrayList<>();
        AutoCameraController controller = new AutoCameraController(car,
                (index, target, center, start) -> changes.add(index + ">" + target + (start ? " start" : "")));
        Route route = new Route(0, 0);
        route.points.addAll(Arrays.asList(new LatLng(39.9000, 116.4), new LatLng(39.9001, 116.4),
                new LatLng(39.9002, 116.4), new LatLng(39.9003, 116.4), new LatLng(39.95, 116.4)));
        controller.setRoute(route);
        controller.setStep(17);

        controller.moveTo(0, new LatLng(39.9000, 116.4), 0, false);
        assertEquals(Arrays.asList("0>-1 start", "0>0"), changes);
        assertEquals(17, map.getCameraPosition().zoom, 0);

        changes.clear();
        controller.moveTo(2, new LatLng(39.9002, 116.4), 0, false);
        assertEquals(Arrays.asList("1>-1 start"), changes);
        assertEquals(39.9, map.getCameraPosition().target.latitude, 1e-9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("1>-1 start", "1>2", "2>2"), changes);
        assertEquals(39.9002, map.getCameraPosition().target.latitude, 1e-9);

        controller.moveTo(1, new LatLng(39.9001, 116.4), 0, false);
        assertEquals(3, changes.size());

        changes.clear();
        controller.moveTo(4, new LatLng(39.95, 116.4), 0, false);
        assertEquals(Arrays.asList("4>-1 start", "4>4"), changes);
        assertEquals(39.95, map.getCameraPosition().target.latitude, 1e-9);
    }

    /** A near position just past the target point moves smoothly; the road beyond the target is not counted. */
    @Test
    public void autoCameraStepsToAPositionJustPastTheTarget() {
        DidiMap map = new DidiMap(context);
        Marker car = map.addMarker(new MarkerOptions().position(new LatLng(39.9, 116.4)));
        List<String> changes = new ArrayList<>();
        AutoCameraController controller = new AutoCameraController(car,
                (index, target, center, start) -> changes.add(index + ">" + target + (start ? " start" : "")));
        Route route = new Route(0, 0);
        route.points.addAll(Arrays.asList(new LatLng(39.9000, 116.4), new LatLng(39.9001, 116.4),
                new LatLng(39.9002, 116.4), new LatLng(39.9010, 116.4)));
        controller.setRoute(route);
        controller.moveTo(0, new LatLng(39.9000, 116.4), 0, false);

        changes.clear();
        controller.moveTo(2, new LatLng(39.90021, 116.4), 0, false);
        assertEquals(Arrays.asList("1>-1 start"), changes);
        assertEquals(39.9, map.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void pointsRouteAndTrafficBubbleFromRoutePoint() {
        com.didi.common.map.model.LatLng a = new com.didi.common.map.model.LatLng(39.9, 116.4);
        assertEquals("", new PointsRoute(Arrays.asList(a)).getDistanceText());
        assertNull(new PointsRoute(Arrays.asList(a)).getStartPoint());
        assertEquals("1111", new PointsRoute(Arrays.asList(a, new com.didi.common.map.model.LatLng(39.91, 116.4))).getDistanceText());

        TrafficEventRoutePoint p = new TrafficEventRoutePoint();
        p.eventId = 7;
        p.mType = 12;
        p.isFake = true;
        p.pos = new LatLng(39.9, 116.4);
        p.mRouteId = 3;
        TrafficEventBubble bubble = TrafficEventBubble.fromRoutePoint(p);
        assertFalse(bubble.isReal());
        assertEquals(3, bubble.getRouteId());
        assertTrue(TrafficEventBubble.isPoiEvent(bubble.getEventType()));
        assertNull(TrafficEventBubble.fromRoutePoint(null));
    }

    @Test
    public void adsorbRateFollowsTheDragCount() {
        store.toggles = ApolloImpl.parse("{\"drag_map_5-1-0\": {\"allow\": 1, \"params\": "
                + "{\"max_range\": \"0.3\", \"middle_range\": \"0.2\", \"min_range\": \"0.1\"}}}");
        assertEquals(0.3f, MapPoiUtils.getCurrentAdsorbRate(), 0);
        SolmeLioStore.getInstance().setDragTimes(1);
        assertEquals(0.2f, MapPoiUtils.getCurrentAdsorbRate(), 0);
        SolmeLioStore.getInstance().setDragTimes(5);
        assertEquals(0.1f, MapPoiUtils.getCurrentAdsorbRate(), 0);
        store.toggles = ApolloImpl.parse("{}");
        assertEquals(0.05f, MapPoiUtils.getCurrentAdsorbRate(), 0);
        assertEquals(14f, MapLevelConfig.getMinMapLevel("other", false), 0);
        assertEquals("drag_map", MapPoiUtils.normalizeSource("x", "change_city"));
    }
}
