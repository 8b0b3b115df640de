package j3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.CarState;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;

import j4.DistanceUtils;
import route.Route;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The navigation camera follows the car and zooms out to show the next turn, tilting less as the turn nears. */
@RunWith(RobolectricTestRunner.class)
public class BestViewControllerTest {
    private static final LatLng START = new LatLng(39.900, 116.400);
    private static final LatLng TURN = new LatLng(39.910, 116.400);
    private static final LatLng END = new LatLng(39.910, 116.410);

    private DidiMapExt map;
    private NaviView view;
    private NaviRouteManager routes;
    private Route route;

    @Before
    public void setUp() {
        map = (DidiMapExt) new MapView(RuntimeEnvironment.getApplication()).getMap();
        view = new NaviView(map);
        view.setNavigating(true);
        routes = new NaviRouteManager(RuntimeEnvironment.getApplication());
        route = new Route(600, 1900);
        route.points.add(START);
        route.points.add(TURN);
        route.points.add(END);
        route.setRouteId("r1");
        routes.setRoutes(route, null);
    }

    private CarState carAt(LatLng p) {
        CarState car = new CarState();
        car.attached = p;
        car.direction = 0;
        car.prePointIndex = 0;
        car.shapeOffset = DistanceUtils.distanceBetween(START, p);
        car.isValidAttach = true;
        routes.setCarState(car);
        return car;
    }

    @Test
    public void farFromTheTurnTheCameraLooksAheadTiltedFully() {
        LatLng carPos = new LatLng(39.901, 116.400);
        BestViewController controller = new BestViewController(view, routes);

        controller.updateCamera(true, carAt(carPos), true, route, null);

        CameraPosition camera = map.getCameraPosition();
        assertEquals(carPos, camera.target);
        assertEquals(BestViewController.MAX_SKEW, camera.tilt, 0.01);
        // zoomed out from the default level to fit the turn and the road after it
        assertTrue(camera.zoom < BestViewController.DEFAULT_LEVEL && camera.zoom >= h3.NavLevelConfig.sMinNavLevel);
        assertEquals(camera.zoom, view.getLevel(), 0.001);
        assertEquals(BestViewController.STATE_DRIVE, controller.lastState);
    }

    @Test
    public void closeToTheTurnTheCameraFlattens() {
        BestViewController controller = new BestViewController(view, routes);
        // about 55 m before the turn: the execute state
        LatLng carPos = new LatLng(39.9095, 116.400);

        controller.updateCamera(true, carAt(carPos), true, route, null);

        assertEquals(BestViewController.STATE_EXECUTE, controller.lastState);
        float tilt = map.getCameraPosition().tilt;
        assertTrue(tilt > 0 && tilt < BestViewController.MAX_SKEW);
        assertEquals(carPos, map.getCameraPosition().target);
    }

    /** Past the last intersection there is no step: the camera stays where it was. */
    @Test
    public void withoutAStepTheCameraStays() {
        BestViewController controller = new BestViewController(view, routes);
        CarState car = carAt(END);
        car.prePointIndex = 2;
        CameraPosition before = map.getCameraPosition();

        controller.updateCamera(true, car, true, route, null);

        assertEquals(before, map.getCameraPosition());
    }

    /** Without a car state the camera stays where it was. */
    @Test
    public void withoutACarStateTheCameraStays() {
        BestViewController controller = new BestViewController(view, routes);
        CameraPosition before = map.getCameraPosition();

        controller.updateCamera(true, null, true, route, null);
        controller.updateCamera(false, null, true, route, null);

        assertEquals(before, map.getCameraPosition());
    }
}
