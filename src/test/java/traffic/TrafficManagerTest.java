package traffic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.didi.map.sdk.proto.driver.DiffGeoPoints;
import com.didi.map.sdk.proto.driver.DoublePoint;
import com.didi.navi.outer.json.TrafficResponse;
import com.didi.map.sdk.proto.driver.DriverOrderRouteRes;
import com.didi.map.sdk.proto.driver.TrafficSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import z9.TrafficStatus;

/** Traffic of the route: events from the traffic answer's JSON, and the stretches of a route answer. */
@RunWith(RobolectricTestRunner.class)
public class TrafficManagerTest {

    private static TrafficResponse json(String text) {
        TrafficResponse response = new TrafficResponse();
        response.data = text.getBytes(StandardCharsets.UTF_8);
        return response;
    }

    /** Route events become traffic statuses ("y" is the latitude); traffic times are counted. */
    @Test
    public void parsesRouteEventsAndTimes() throws Exception {
        TrafficManager manager = new TrafficManager(null);
        manager.parse(json("{\"routeEvents\":[{\"eventID\":7,\"eventType\":2,\"shapeType\":1,\"speed\":12,"
                + "\"coordinateStart\":0,\"coordinateEnd\":4,\"y\":31.2,\"x\":121.4,\"endY\":31.3,\"endX\":121.5},"
                + "{\"eventID\":8,\"shapeType\":1,\"coordinateStart\":4,\"coordinateEnd\":9}],"
                + "\"trafficTimes\":[{},{}]}"));

        assertEquals(2, manager.traffics.size());
        TrafficStatus first = manager.traffics.get(0);
        assertEquals(7, first.eventId);
        assertEquals(12, first.speed);
        assertEquals(31.2, first.startPoint.latitude, 0);
        assertEquals(121.5, first.endPoint.longitude, 0);
        assertEquals(2, manager.times.size());
    }

    /** Out-of-order or overlapping stretches are refused and the traffic known before stays. */
    @Test
    public void refusesBadStretchesAndKeepsTheOldTraffic() throws Exception {
        TrafficManager manager = new TrafficManager(null);
        manager.parse(json("{\"routeEvents\":[{\"eventID\":1,\"coordinateStart\":0,\"coordinateEnd\":3}]}"));
        String[] bad = {
                "{\"routeEvents\":[{\"coordinateStart\":5,\"coordinateEnd\":2}]}",
                "{\"routeEvents\":[{\"coordinateStart\":4,\"coordinateEnd\":6},{\"coordinateStart\":3,\"coordinateEnd\":8}]}",
                "{\"routeEvents\":[{\"shapeType\":1,\"coordinateStart\":0,\"coordinateEnd\":6},"
                        + "{\"shapeType\":1,\"coordinateStart\":5,\"coordinateEnd\":8}]}",
                "{\"routeEvents\":[]}"};
        for (String text : bad) {
            try {
                manager.parse(json(text));
                fail("accepted " + text);
            } catch (IOException expected) {
                assertEquals(1, manager.traffics.get(0).eventId);
            }
        }
        // another shape may overlap the stretch before it
        manager.parse(json("{\"routeEvents\":[{\"shapeType\":2,\"coordinateStart\":0,\"coordinateEnd\":6},"
                + "{\"shapeType\":2,\"coordinateStart\":5,\"coordinateEnd\":8}]}"));
        assertEquals(2, manager.traffics.size());
    }

    /** A route answer's first route gives its traffic stretches; its bytes are handed back as guidance data. */
    @Test
    public void routeAnswerGivesTheFirstRoutesTraffic() {
        DiffGeoPoints geometry = new DiffGeoPoints(new DoublePoint(3120000f, 12140000f),
                Arrays.asList(1000, 1000, 0), Arrays.asList(0, 0, 1000));
        byte[] answer = new DriverOrderRouteRes(0, Collections.singletonList(geometry), 3,
                Arrays.asList(new TrafficSpan(0, 2, 0), new TrafficSpan(2, 3, 1))).toByteArray();
        TrafficManager manager = new TrafficManager(null);

        assertArrayEquals(answer, manager.parseRoute(answer));
        assertEquals(2, manager.traffics.size());
        TrafficItem jam = (TrafficItem) manager.traffics.get(1);
        assertEquals(2, jam.coorStart);
        assertEquals(1, jam.status);
        assertEquals(31.2002, jam.startPoint.latitude, 1e-9);
        assertNull(manager.trafficsRouteId);

        assertNull(manager.parseRoute(new byte[]{1, 2, 3}));
        assertEquals(2, manager.traffics.size());
        assertTrue(manager.traffics.get(0) instanceof TrafficItem);
    }
}
