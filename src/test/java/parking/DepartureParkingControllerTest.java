package parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.sdk.map.mappoiselect.DeparturePoiStore;
import com.didi.sdk.map.mappoiselect.extra.IDepartureParamModel;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The first parking POI of the departure gets a parking icon and a gray label; showing it scales it in. */
@RunWith(RobolectricTestRunner.class)
public class DepartureParkingControllerTest {

    @Test
    public void parkingOfTheDepartureIsMarked() {
        Map map = new Map(RuntimeEnvironment.getApplication(), MapVendor.DIDI);
        DepartureParkingController controller = new DepartureParkingController(new IDepartureParamModel() {
            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public Map getMap() {
                return map;
            }

            @Override
            public String getBizSource() {
                return "driver";
            }

            @Override
            public String getSceneType() {
                return "pickup";
            }

            @Override
            public String getPhone() {
                return "13800000000";
            }
        });
        List<Boolean> shown = new ArrayList<>();
        controller.setParkingCallBack(new DepartureParkingController.DepartureParkingCallBack() {
            @Override
            public void onParkingSelected(RpcPoi rpcPoi) {
            }

            @Override
            public void onMarkerShown(boolean showMarker) {
                shown.add(showMarker);
            }

            @Override
            public void onParkingClick() {
            }
        });
        RpcPoi parking = new RpcPoi(new RpcPoiBaseInfo());
        parking.base_info.lat = 39.9;
        parking.base_info.lng = 116.4;
        DeparturePoiStore.getInstance().setParkingPoiList(Collections.singletonList(parking));
        controller.refreshMarkers();
        assertEquals(2, map.getElementsByTag(DepartureParkingController.GRAY_MARKER_TAG).size());
        assertEquals(1f, controller.parkingMarker.getOptions().getAnchorV(), 0);

        controller.parkingMarker.setVisible(false);
        controller.grayPoiMarker.setVisible(false);
        controller.showParkingMarker();
        assertTrue(controller.parkingMarker.isVisible());
        assertTrue(controller.grayPoiMarker.isVisible());
        assertEquals(Collections.singletonList(true), shown);

        DeparturePoiStore.getInstance().setParkingPoiList(null);
        controller.refreshMarkers();
        assertTrue(map.getElementsByTag(DepartureParkingController.GRAY_MARKER_TAG).isEmpty());
    }
}
