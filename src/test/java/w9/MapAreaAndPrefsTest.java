package w9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.sdk.business.api.DriverSession;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import is.CameraHelper;
import x7.DrivingPrefs;
import x7.MapPrefs;

/** A geofence reports only real crossings; camera moves; the self-driving preferences are kept per driver. */
@RunWith(RobolectricTestRunner.class)
public class MapAreaAndPrefsTest {

    Context context = RuntimeEnvironment.getApplication();

    static DIDILocation at(double lat, double lng) {
        DIDILocation l = new DIDILocation();
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    @Test
    public void fenceReportsCrossingsOnly() {
        DidiMap map = new DidiMap(context);
        Fence fence = new Fence(context, map);
        List<Boolean> changes = new ArrayList<>();
        fence.setFence(7, Arrays.asList(new LatLng(39.9, 116.4), new LatLng(39.9, 116.5),
                new LatLng(40.0, 116.5), new LatLng(40.0, 116.4)), changes::add);
        assertEquals(5, fence.getPoints().size());
        fence.updateLocation(at(39.95, 116.45));
        assertTrue(fence.inFence);
        assertTrue(changes.isEmpty());
        fence.updateLocation(at(39.96, 116.46));
        fence.updateLocation(at(39.80, 116.45));
        fence.updateLocation(at(39.95, 116.45));
        assertEquals(Arrays.asList(false, true), changes);

        fence.showFence(true);
        assertEquals(2, map.getElements().size());
        fence.removeFence();
        assertTrue(map.getElements().isEmpty());
        fence.updateLocation(at(39.80, 116.45));
        assertEquals(2, changes.size());
    }

    @Test
    public void replacedFenceStartsWithoutAChange() {
        Fence fence = new Fence(context, new DidiMap(context));
        List<Boolean> changes = new ArrayList<>();
        fence.setFence(7, Arrays.asList(new LatLng(39.9, 116.4), new LatLng(39.9, 116.5),
                new LatLng(40.0, 116.5), new LatLng(40.0, 116.4)), changes::add);
        fence.updateLocation(at(39.95, 116.45));
        fence.setFence(8, Arrays.asList(new LatLng(30.9, 121.4), new LatLng(30.9, 121.5),
                new LatLng(31.0, 121.5), new LatLng(31.0, 121.4)), changes::add);
        fence.updateLocation(at(39.95, 116.45));
        assertTrue(changes.isEmpty());
    }

    @Test
    public void cameraMovesKeepOrSetTheZoom() {
        Map map = new Map(context, MapVendor.DIDI);
        com.didi.common.map.model.LatLng target = new com.didi.common.map.model.LatLng(39.9, 116.4);
        CameraHelper.moveCameraWithZoom(map, target, false, 0);
        assertEquals(18, map.getCameraPosition().zoom, 0);
        CameraHelper.moveCameraWithZoom(map, new com.didi.common.map.model.LatLng(39.8, 116.3), true, 0);
        assertEquals(15, map.getCameraPosition().zoom, 0);
        assertEquals(39.8, map.getCameraPosition().target.latitude, 0);
    }

    @Test
    public void lastLocationIsKept() {
        new MapPrefs(context).setLastLocation(new LatLng(39.912345678901, 116.4));
        LatLng last = new MapPrefs(context).getLastLocation();
        assertEquals(39.912345678901, last.latitude, 0);
        assertEquals(116.4, last.longitude, 0);
    }

    @Test
    public void drivingPrefsArePerDriverAndSharedWithMapPrefs() {
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("1", "t", "u1", "260"));
        DrivingPrefs prefs = new DrivingPrefs(context);
        prefs.setHotActivityShowTimes(3);
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("2", "t", "u2", "260"));
        assertEquals(0, prefs.getHotActivityShowTimes());
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("1", "t", "u1", "260"));
        assertEquals(3, prefs.getHotActivityShowTimes());

        prefs.setOpenTrafficRoad(true);
        assertTrue(new MapPrefs(context).isOpenTrafficRoad());
        assertFalse(new MapPrefs(context).isUsedVoiceAssist());
        DriverSession.getInstance().reset();
    }
}
