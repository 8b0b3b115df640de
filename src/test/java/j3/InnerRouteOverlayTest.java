package j3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Polyline;
import com.didi.map.outer.model.PolylineOptions;

import java.time.Duration;
import java.util.Collections;

import route.Route;
import traffic.TrafficItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A route's line grows in with its traffic colours; its toll marker and inner-road bubble come and go. */
@RunWith(RobolectricTestRunner.class)
public class InnerRouteOverlayTest {
    private DidiMapExt map;
    private NaviMapView view;
    private Route route;
    private InnerRouteOverlay overlay;

    @Before
    public void setUp() {
        map = (DidiMapExt) new MapView(RuntimeEnvironment.getApplication()).getMap();
        view = new NaviMapView(map);
        route = new Route(300, 2000);
        route.points.add(new LatLng(39.90, 116.40));
        route.points.add(new LatLng(39.91, 116.40));
        route.points.add(new LatLng(39.91, 116.41));
        route.trafficIndexList.add(0);
        TrafficItem jam = new TrafficItem();
        jam.coorStart = 1;
        jam.coorEnd = 2;
        jam.status = Route.TRAFFIC_HEAVY;
        route.traffics.add(jam);
        route.setRouteId("7");
        route.tollPos = new LatLng(39.91, 116.41);
        route.innerRoutePos = new LatLng(39.905, 116.40);
        route.innerRouteValue = "37";
        NaviRouteManager routes = new NaviRouteManager(RuntimeEnvironment.getApplication());
        routes.setRoutes(route, Collections.emptyList());
        overlay = new InnerRouteOverlay(view, routes);
    }

    @Test
    public void theRouteLineGrowsInWithItsTraffic() {
        Polyline previous = map.addPolyline(new PolylineOptions());
        previous.setAlpha(0.5f);

        overlay.addPolyLine(route, true, 12f, previous);

        Polyline line = overlay.routePolyline;
        assertEquals(3, line.getOptions().getPoints().size());
        int[] colors = line.getOptions().getColors();
        assertEquals(Route.TRAFFIC_NONE, colors[0]);
        assertEquals(Route.TRAFFIC_HEAVY, colors[2]);
        assertTrue(map.getElements().contains(line));

        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        assertTrue(line.isRemoved());
        assertNull(overlay.routePolyline);
        assertEquals(1f, previous.getAlpha(), 0);
        assertEquals(1, view.getOverlayState());
        assertEquals(3, view.getOverlayMode());
    }

    @Test
    public void tollMarkerShowsAtTheTollForFiveSeconds() {
        overlay.showRouteStartMarker(7);

        assertNotNull(overlay.startMarker);
        assertEquals(route.tollPos, overlay.startMarker.getPosition());
        assertTrue(map.getElements().contains(overlay.startMarker));

        ShadowLooper.idleMainLooper(InnerRouteOverlay.ROUTE_HIDE_DELAY_TIME + 10, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(overlay.startMarker);
    }

    /** The nearer end first: the inner-road bubble (fee percent) at once, the toll marker after it. */
    @Test
    public void innerRoadBubbleThenTollMarker() {
        map.setCamera(new com.didi.map.outer.model.CameraPosition(new LatLng(39.90, 116.40), 16, 0, 0));

        overlay.drawRouteMarkersWithDelay(7, 0);

        assertNotNull(overlay.bubbleMarker);
        assertEquals(route.innerRoutePos, overlay.bubbleMarker.getPosition());
        assertNull(overlay.startMarker);

        ShadowLooper.idleMainLooper(InnerRouteOverlay.ROUTE_HIDE_DELAY_TIME + 500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNotNull(overlay.startMarker);
        assertEquals(route.tollPos, overlay.startMarker.getPosition());

        overlay.clearAll();
        assertNull(overlay.startMarker);
        assertNull(overlay.bubbleMarker);
        assertFalse(map.getElements().contains(overlay.pulseMarker));
    }
}
