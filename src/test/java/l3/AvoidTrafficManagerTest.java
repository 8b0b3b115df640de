package l3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.outer.map.DidiMapExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ca.NaviRoute;
import o4.TrafficEventShape;
import w2.RoutePosition;

/** The traffic-event icons ahead of the car on the current route. */
@RunWith(RobolectricTestRunner.class)
public class AvoidTrafficManagerTest {

    DidiMapExt map;
    NavigationWrapper_V2 navigation;
    List<List<TrafficEventShape>> told = new ArrayList<>();

    @Before
    public void setUp() {
        ApolloHawaii.isAvoidLightOpen = true;
        map = new DidiMapExt(RuntimeEnvironment.getApplication());
        navigation = new NavigationWrapper_V2(map);
        navigation.setTrafficEventListener(told::add);
        navigation.setCurrentRoute(new NaviRoute("42"));
        map.setTrafficEventRoutePointInfo(Arrays.asList(event(1, 42, 10), event(2, 42, 4), event(3, 42, 1), event(4, 9, 20)));
    }

    @After
    public void tearDown() {
        ApolloHawaii.isAvoidLightOpen = false;
    }

    private static TrafficEventRoutePoint event(long id, long routeId, int coorIdx) {
        TrafficEventRoutePoint p = new TrafficEventRoutePoint();
        p.eventId = id;
        p.mRouteId = routeId;
        p.coorIdx = coorIdx;
        return p;
    }

    /** Events of this route ahead of the car are told; the nearest one loses its icon when its hint shows. */
    @Test
    public void eventsAheadWithoutTheHintedNearestOne() {
        navigation.getNaviManager().setRoutePosition(42, new RoutePosition(3, 0));
        map.setHintIcon(2, true);

        new AvoidTrafficManager(navigation).updateTrafficIcons();

        assertEquals(1, told.size());
        assertEquals(1, told.get(0).size());
        assertEquals(1, told.get(0).get(0).getEventId());
    }

    /** Off the route (no position) the listener is told there is nothing; switched off, nothing is told. */
    @Test
    public void noPositionTellsNothingAndTheSwitchSilences() {
        AvoidTrafficManager manager = new AvoidTrafficManager(navigation);
        manager.updateTrafficIcons();
        assertEquals(1, told.size());
        assertNull(told.get(0));

        ApolloHawaii.isAvoidLightOpen = false;
        manager.updateTrafficIcons();
        assertEquals(1, told.size());
    }
}
