package r6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.didi.common.map.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import j4.DistanceUtils;
import localserver.LocalServer;
import provider.NetHostConfig;

/** The shared route provider plans a route between two points and answers its length. */
@RunWith(RobolectricTestRunner.class)
public class RouteProviderFactoryTest {

    LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        RouteProviderFactory.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
    }

    @Test
    public void oneProviderAnswersTheRouteLength() throws Exception {
        NaviRouteProvider provider = RouteProviderFactory.getInstance(RuntimeEnvironment.getApplication());
        assertSame(provider, RouteProviderFactory.getInstance(RuntimeEnvironment.getApplication()));

        NaviRouteProvider.NaviRouteRequest request = new NaviRouteProvider.NaviRouteRequest();
        request.start = new LatLng(31.20, 121.40);
        request.destination = new LatLng(31.20, 121.45);
        request.driverId = 7;
        int[] answer = new int[2];
        CountDownLatch done = new CountDownLatch(1);
        provider.requestNaviRouteDistance(request, (distance, time) -> {
            answer[0] = distance;
            answer[1] = time;
            done.countDown();
        });
        done.await(10, TimeUnit.SECONDS);

        assertEquals(DistanceUtils.calculateDistance(31.20, 121.40, 31.20, 121.45), answer[0], 5);
        assertEquals("7", server.state().table("nav_route_requests").get(0).get("driver_id"));
    }
}
