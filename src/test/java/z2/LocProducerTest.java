package z2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.didi.hawiinav.location.LocationListener;
import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import k5.NavLocation;
import route.Route;

/** The navigation's location feed: usable fixes go on to the observer; without a fix a route's start stands in. */
@RunWith(RobolectricTestRunner.class)
public class LocProducerTest {

    static class Provider implements LocationProvider {
        NavLocation latest;
        final List<LocationListener> listeners = new ArrayList<>();
        @Override public NavLocation getLatestLocation() { return latest; }
        @Override public void addListener(LocationListener l) { listeners.add(l); }
        @Override public void removeListener(LocationListener l) { listeners.remove(l); }
        @Override public double getSpeed() { return 8.5; }
    }

    private static NavLocation fix(int status) {
        NavLocation l = new NavLocation();
        l.latitude = 31.2;
        l.longitude = 121.4;
        l.status = status;
        return l;
    }

    @Test
    public void forwardsUsableFixesUntilStopped() {
        Provider provider = new Provider();
        LocProducer producer = new LocProducer(provider);
        List<NavLocation> seen = new ArrayList<>();
        producer.setObserver(seen::add);

        provider.listeners.get(0).onLocationReceived(fix(1));
        NavLocation usable = fix(2);
        provider.listeners.get(0).onLocationReceived(usable);
        assertEquals(1, seen.size());
        assertSame(usable, seen.get(0));
        assertEquals(31.2, producer.lastLocation.latitude, 0);

        producer.stop();
        assertEquals(0, provider.listeners.size());
        producer.onLocationReceived(fix(2));
        assertEquals(1, seen.size());
    }

    /** The start of the route, heading to the first other point (north is 360), at the provider's speed. */
    @Test
    public void routeStartStandsInWithoutAFix() {
        Provider provider = new Provider();
        LocProducer producer = new LocProducer(provider);
        Route route = new Route(0, 0);
        route.points.addAll(Arrays.asList(new LatLng(31.2, 121.4), new LatLng(31.2, 121.4), new LatLng(31.3, 121.4)));

        NavLocation start = producer.getLocation(route);
        assertEquals(31.2, start.latitude, 0);
        assertEquals(360, start.direction, 0.01);
        assertEquals(8.5, start.speed, 0);

        provider.latest = fix(2);
        assertSame(provider.latest, producer.getLocation(route));
        Route tooShort = new Route(0, 0);
        tooShort.points.add(new LatLng(1, 1));
        assertNull(producer.getLocation(tooShort));
    }
}
