package ls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.poibase.model.poi.ReverseStationsInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import du.Callback2;
import es.DepartureParam;
import es.ReverseLocation;
import ln.Event2;
import localserver.LocalServer;
import provider.NetHostConfig;

/** The pickup point store: the start-info query at a position, and the pickup address it records from the answer. */
@RunWith(RobolectricTestRunner.class)
public class DepartureLocationStoreTest {

    LocalServer server;
    final List<Event2> events = new ArrayList<>();
    final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        DepartureLocationStore.instance = null;
        DepartureLocationStore.getInstance().setListener(events::add);
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
        DepartureLocationStore.instance = null;
    }

    public static java.util.Map<String, Object> poi(String id, String name, double lat, double lng) {
        java.util.Map<String, Object> row = new LinkedHashMap<>();
        row.put("poi_id", id);
        row.put("displayname", name);
        row.put("lat", lat);
        row.put("lng", lng);
        row.put("city_id", 1);
        return row;
    }

    void request(LatLng at) throws Exception {
        DepartureParam param = new DepartureParam();
        param.context = RuntimeEnvironment.getApplication();
        param.map = new Map(param.context, MapVendor.DIDI);
        ReverseLocation location = new ReverseLocation(at, null);
        DepartureLocationStore.getInstance().requestStartInfo(param, null, location, new Callback2<ReverseStationsInfo>() {
            @Override
            public void onSuccess(ReverseStationsInfo response) {
                answers.add(response);
            }

            @Override
            public void onError(int reqCode) {
                answers.add(reqCode);
            }
        });
        assertEquals("gcj02", location.coordinateType);
        long end = System.currentTimeMillis() + 5000;
        Callable<Boolean> done = () -> !answers.isEmpty();
        while (!done.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /** The nearby place comes back as the recommended pickup point, and recording it tells the listener. */
    @Test
    public void startInfoRecommendsTheNearbyPlaceAndRecordsIt() throws Exception {
        server.state().table("pois").add(poi("far", "Airport", 40.08, 116.58));
        server.state().table("pois").add(poi("near", "Gate 3", 39.9001, 116.4001));
        LatLng at = new LatLng(39.9, 116.4);
        request(at);

        ReverseStationsInfo info = (ReverseStationsInfo) answers.get(0);
        DepartureLocationStore store = DepartureLocationStore.getInstance();
        store.setStationsInfo(info);
        assertEquals(1, store.getRecPoints().size());
        store.setDepartureInfo(info, at, null, "src", "scene");

        Event2 event = events.get(0);
        assertEquals(1, event.status);
        CommonAddressResult address = (CommonAddressResult) event.data;
        assertEquals("near", address.getPoi().base_info.poi_id);
        assertEquals("default", store.getRequestSrcType());
    }

    /** With no place on the server the query fails with -1. */
    @Test
    public void startInfoWithNoPlaceFails() throws Exception {
        request(new LatLng(39.9, 116.4));
        assertEquals(-1, answers.get(0));
    }
}
