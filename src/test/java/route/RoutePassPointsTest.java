package route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pass-point cursor of a route: stepping to each pass point, then the end; a section start passes points; equality. */
@RunWith(RobolectricTestRunner.class)
public class RoutePassPointsTest {

    private static Route route() {
        Route route = new Route(12, 3000);
        for (int i = 0; i < 6; i++) {
            route.points.add(new LatLng(30.0 + i * 0.001, 120.0));
        }
        return route;
    }

    private static PassPoint pass(int pointIndex, int coorIndex) {
        PassPoint p = new PassPoint();
        p.pointIndex = pointIndex;
        p.coorIndex = coorIndex;
        return p;
    }

    @Test
    public void cursorStepsThroughPassPointsToTheEnd() {
        Route route = route();
        route.addPassPoint(pass(0, 2), 5, 800);
        route.addPassPoint(pass(1, 4), 9, 1500);
        assertEquals(300, route.getCursor().passInfos.get(0).time);

        assertEquals(2, route.advancePassCursor());
        assertEquals(2, route.getPassCoorIndex());
        assertEquals(2, route.advancePassCursor());
        assertEquals(1, route.advancePassCursor());
        assertEquals(-1, route.getPassCoorIndex());
        assertEquals(0, route.advancePassCursor());

        route.clearPassPoints();
        route.addPassPoint(pass(0, 2), 5, 800);
        route.addPassPoint(pass(1, 4), 9, 1500);
        SectionInfo section = new SectionInfo();
        section.startCoorIndex = 3;
        route.setCurrentSection(section);
        assertEquals(0, route.getPassCursorIndex());

        Route same = route();
        assertNotEquals(same, route);
        same.setCurrentSection(section);
        assertEquals(same, route);
    }
}
