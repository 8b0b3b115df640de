package js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import du.Callback02;
import es.DestinationRequestInfo;
import es.EndPointInfo;
import ln.Event2;
import localserver.LocalServer;
import ls.DepartureLocationStoreTest;
import provider.NetHostConfig;

/** The destination store: the drop-off query at the searched position, and the address it records from it. */
@RunWith(RobolectricTestRunner.class)
public class SearchLocationStoreTest {

    LocalServer server;
    final List<Event2> events = new ArrayList<>();
    final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        SearchLocationStore.instance = null;
        SearchLocationStore.getInstance().setListener(events::add);
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
        SearchLocationStore.instance = null;
    }

    /** The nearest place is the drop-off point; the store records it and tells its listener; source is single-use. */
    @Test
    public void destinationQueryRecordsTheNearestPlace() throws Exception {
        server.state().table("pois").add(DepartureLocationStoreTest.poi("far", "Airport", 40.08, 116.58));
        server.state().table("pois").add(DepartureLocationStoreTest.poi("near", "Mall", 39.9002, 116.4002));
        DestinationRequestInfo info = new DestinationRequestInfo();
        info.context = RuntimeEnvironment.getApplication();
        SearchLocationStore store = SearchLocationStore.getInstance();
        store.setRequestSource("search_poi");
        LatLng at = new LatLng(39.9, 116.4);
        store.sendDestinationRequest(info, new EndPointInfo(at, "gcj02"), new Callback02<DestinationPointInfo>() {
            @Override
            public void onSuccess(DestinationPointInfo response) {
                answers.add(response);
            }

            @Override
            public void onFailure(int errorCode) {
                answers.add(errorCode);
            }
        });
        assertEquals("unknown", store.getRequestSource());
        long end = System.currentTimeMillis() + 5000;
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(answers.get(0) instanceof DestinationPointInfo);

        store.updateDestination((DestinationPointInfo) answers.get(0), at, null, 0, false, "en", "backend");
        assertEquals(1, events.get(0).status);
        CommonAddressResult address = (CommonAddressResult) events.get(0).data;
        assertEquals("near", address.getPoi().base_info.poi_id);
        assertEquals("far", address.recEndPoints.get(0).base_info.poi_id);
    }

    /** A chosen destination is recorded at its own position and carries the destination's geofence tags. */
    @Test
    public void chosenDestinationKeepsItsPositionAndGeofenceTags() {
        DestinationPointInfo info = new DestinationPointInfo();
        info.geofenceTags = new ArrayList<>(Arrays.asList("airport"));
        RpcPoiBaseInfo base = new RpcPoiBaseInfo();
        base.displayname = "Mall";
        base.lat = 39.95;
        base.lng = 116.45;
        SearchLocationStore store = SearchLocationStore.getInstance();

        store.updateDestination(info, new LatLng(39.9, 116.4), new RpcPoi(base), 0, false, "en", "search_poi");

        assertEquals(new LatLng(39.95, 116.45), store.getDestinationLatLng());
        CommonAddressResult address = (CommonAddressResult) events.get(0).data;
        assertEquals(Arrays.asList("airport"), address.getGeofenceTags());
    }
}
