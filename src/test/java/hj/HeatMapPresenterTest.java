package hj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.didi.sdk.business.core.hotmap.HotMapConfig;
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse;
import com.didi.sdk.business.core.hotmap.mode.XHotMapInfoResponse;
import com.peltelin.driver.app.StartUp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import localserver.LocalServer;
import provider.NetHostConfig;

/** The hot map asks the server for the hot centres around the shown point and for hot areas near the driver. */
@RunWith(RobolectricTestRunner.class)
public class HeatMapPresenterTest {

    LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        StartUp.await();
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    static Map<String, Object> row(String title, double lat, double lng) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("title", title);
        r.put("poi_name", title + " gate");
        r.put("rec_type", "hot");
        r.put("lat", lat);
        r.put("lng", lng);
        return r;
    }

    @Test
    public void hotCentresAndHotAreasComeFromTheServer() throws Exception {
        // Without a location fix the driver counts as standing at 0,0 (the location SDK's store is
        // process-wide: a fix an earlier test left is dropped).
        com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationStorage.getInstance().currentLocation = null;
        server.state().table("heat_centers").add(row("far", 0.02, 0.0));
        server.state().table("heat_centers").add(row("near", 0.005, 0.0));
        server.state().table("heat_centers").add(row("outside", 0.2, 0.0));
        server.state().table("heat_recommends").add(row("Station", 0.03, 0.0));
        server.state().table("heat_recommends").add(row("Mall", 0.01, 0.0));
        server.state().table("heat_recommends").add(row("Airport", 1.0, 0.0));

        List<XHotMapInfoResponse.XHotMapInfo> hot = new ArrayList<>();
        List<RecommendListResponse.RecommendInfo> areas = new ArrayList<>();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = screen.get();
        HeatMapPresenter presenter = new HeatMapPresenter(activity, new HotMapConfig(), new HeatMapPresenter.Listener() {
            @Override
            public void onRecommendLoaded(RecommendListResponse.RecommendInfo info) {
                areas.add(info);
            }

            @Override
            public void onHotMapLoaded(String data, XHotMapInfoResponse.XHotMapInfo info) {
                hot.add(info);
            }
        });
        presenter.requestHotMap(5000, 14, 0.0, 0.0);
        waitUntil(() -> !hot.isEmpty());
        List<XHotMapInfoResponse.XHotMapInfo.DispCenter> centers = hot.get(0).dispCenters;
        assertEquals(2, centers.size());
        assertEquals(0.005, centers.get(0).lat, 0);
        assertEquals("0.6km", centers.get(0).distDesc);

        presenter.requestRecommend();
        waitUntil(() -> !areas.isEmpty());
        assertEquals(2, areas.get(0).recommends.size());
        assertEquals("Mall", areas.get(0).recommends.get(0).title);
        assertEquals("Mall gate", areas.get(0).recommends.get(0).pois.get(0).name);
        screen.destroy();
    }
}
