package recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.mappoiselect.DepartureControllerType;
import com.didi.sdk.map.mappoiselect.DepartureDataManager;
import com.didi.sdk.map.mappoiselect.extra.IDepartureParamModel;
import com.didi.sdk.map.mappoiselect.hpdeparturemarker.HpDepartureMarker;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.didichuxing.apollo.sdk.ToggleImpl;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import recommendmarker.Marker;

/** Recommended departures show around the centre from zoom 15; a tap makes one the departure and moves the map to it. */
@RunWith(RobolectricTestRunner.class)
public class RecommendMarkerControllerTest {

    Context context = RuntimeEnvironment.getApplication();
    Map map = new Map(context, MapVendor.DIDI);
    ApolloImpl store = (ApolloImpl) Apollo.apollo;
    java.util.Map<String, ToggleImpl> shipped = store.toggles;

    IDepartureParamModel model = new IDepartureParamModel() {
        public Context getContext() { return context; }
        public Map getMap() { return map; }
        public String getBizSource() { return "driver"; }
        public String getSceneType() { return "pickup"; }
        public String getPhone() { return "13800000000"; }
    };

    static RpcPoi poi(String id, String name, double lat, double lng) {
        RpcPoi poi = new RpcPoi(new RpcPoiBaseInfo());
        poi.base_info.poi_id = id;
        poi.base_info.displayname = name;
        poi.base_info.lat = lat;
        poi.base_info.lng = lng;
        return poi;
    }

    @Before
    public void setUp() {
        store.toggles = ApolloImpl.parse("{\"map_departure_recommend_marker\": 1}");
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9, 116.4), 17));
    }

    @After
    public void tearDown() {
        store.toggles = shipped;
        DepartureDataManager.getInstance().setStartInfo(null, null, false);
    }

    @Test
    public void tapOnARecommendedPointMakesItTheDeparture() {
        RpcPoi north = poi("n", "North Gate", 39.9003, 116.4);
        RpcPoi east = poi("e", "East Gate", 39.9, 116.403);
        DepartureDataManager.getInstance().setStartInfo(Arrays.asList(north, east), null, true);
        RecommendMarkerController controller = new RecommendMarkerController(model);
        RecommendMarkerClickListener listener = new RecommendMarkerClickListener(model, new HpDepartureMarker(),
                DepartureControllerType.DEPARTURE_V6);
        controller.enableAndRefresh(listener);
        assertEquals(2, controller.getMarkers().size());
        assertEquals(2, map.getAvoidRects().length);

        Marker northMarker = controller.findMarker(new LatLng(39.9003, 116.4));
        northMarker.getMarker().performClick();
        assertSame(north, DepartureDataManager.getInstance().getDepartureAddress().getRecommendPoi());
        assertEquals(39.9003, map.getCameraPosition().target.latitude, 1e-9);

        controller.onMapClick(new LatLng(39.9003, 116.4));
        assertFalse(northMarker.enabled);
        assertTrue(controller.findMarker(new LatLng(39.9, 116.403)).enabled);

        controller.reset();
        assertTrue(controller.getMarkers().isEmpty());
        assertNull(controller.findNearestPoi(new LatLng(39.9, 116.4), Arrays.asList(north)));
    }

    @Test
    public void belowZoomFifteenOnlyTheDeparturesOwnPointShows() {
        RecommendMarkerController controller = new RecommendMarkerController(model);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9, 116.4), 13));
        List<RpcPoi> pois = new ArrayList<>(Arrays.asList(poi("n", "North Gate", 39.9003, 116.4)));
        RpcPoi own = poi("o", "Own Gate", 39.8999, 116.4);
        DepartureDataManager.getInstance().updateDeparture(own, true, new LatLng(39.8999, 116.4), "driver", true, 0,
                "click_poi", "frontend", null);
        controller.updateMarkers(pois, null, null);
        assertEquals(Arrays.asList(own), pois);
        assertEquals(1, controller.getMarkers().size());
        assertSame(own, controller.getMarkers().get(0).getPoi());
        assertNull(controller.findNearestPoi(new LatLng(39.9, 116.4), Arrays.asList(poi("n", "x", 39.9, 116.4))));

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9, 116.4), 17));
        RpcPoi near = poi("a", "Near", 39.90001, 116.4);
        RpcPoi far = poi("b", "Far", 39.95, 116.4);
        assertSame(near, controller.findNearestPoi(new LatLng(39.9, 116.4), Arrays.asList(far, near)));
    }
}
