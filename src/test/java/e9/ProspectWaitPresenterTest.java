package e9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;
import com.didichuxing.map.maprouter.sdk.base.WaitSceneParams;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import c9.BaseContract;
import c9.BasePresenter;
import y8.BooleanValueBox;
import y8.MapVisibleEvent;

/** The waiting page's presenter re-fits the map every 8 s while shown and not dragged; the zoom button follows drags. */
@RunWith(RobolectricTestRunner.class)
public class ProspectWaitPresenterTest {

    static class Zoom implements BaseContract.ZoomControl, ProspectWaitContract.ZoomView {
        final List<String> calls = new ArrayList<>();

        public void showZoomButton() { calls.add("show"); }
        public void setZoomButtonVisible(boolean visible) { calls.add("visible " + visible); }
        public void hideZoomButton() { calls.add("hide"); }
        public void stop() { calls.add("stop"); }
    }

    Context context = RuntimeEnvironment.getApplication();
    DidiMap map = new DidiMap(context);
    Zoom zoom = new Zoom();
    List<String> routes = new ArrayList<>();
    ProspectWaitBusinessPresenter presenter = new ProspectWaitBusinessPresenter(zoom, "engine", 1);

    /** The location SDK's store is process-wide: without a fix an earlier test left, no position is known. */
    @org.junit.Before
    public void noFixKnown() {
        com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationStorage.getInstance().currentLocation = null;
    }

    @After
    public void tearDown() {
        if (EventBus.getDefault().isRegistered(presenter)) {
            EventBus.getDefault().unregister(presenter);
        }
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    void attach() {
        map.setSize(1000, 2000);
        BasePresenter.RouteListener listener = new BasePresenter.RouteListener() {
            public void requestRoute(LatLng end, int reason) { routes.add(end.latitude + "," + end.longitude + " " + reason); }
            public void clearRoute() { routes.add("clear"); }
        };
        presenter.attach(new WaitSceneParams(context, map, "wait", listener,
                new RoutePoint(new com.didi.common.map.model.LatLng(39.90, 116.40), "start", "s"),
                new RoutePoint(new com.didi.common.map.model.LatLng(39.98, 116.48), "end", "e")));
    }

    @Test
    public void refitsEveryEightSecondsWhileShownAndNotDragged() {
        attach();
        presenter.onMapReady(map);
        assertEquals("39.98,116.48 98", routes.get(0));
        assertEquals(39.98, map.getCameraPosition().target.latitude, 1e-9);

        map.setCamera(new com.didi.map.outer.model.CameraPosition(new LatLng(30, 120), 10, 0, 0));
        EventBus.getDefault().post(new MapVisibleEvent(false));
        idle(8);
        assertEquals(30, map.getCameraPosition().target.latitude, 0);

        EventBus.getDefault().post(new MapVisibleEvent(true));
        idle(8);
        assertEquals(39.98, map.getCameraPosition().target.latitude, 1e-9);

        presenter.onMapOperation(true);
        map.setCamera(new com.didi.map.outer.model.CameraPosition(new LatLng(30, 120), 10, 0, 0));
        idle(20);
        assertEquals(30, map.getCameraPosition().target.latitude, 0);
        assertEquals("visible true", zoom.calls.get(0));

        presenter.onMapOperation(false);
        assertEquals(1, zoom.calls.size());
        idle(8);
        assertEquals(39.98, map.getCameraPosition().target.latitude, 1e-9);
        presenter.onMapOperation(false);
        assertEquals("visible false", zoom.calls.get(1));

        EventBus.getDefault().post(new BooleanValueBox(true));
        EventBus.getDefault().post(new BooleanValueBox(false));
        assertEquals("show", zoom.calls.get(2));
        assertEquals("hide", zoom.calls.get(3));
    }

    @Test
    public void stopClearsTheRouteAndEndsTheLoop() {
        attach();
        presenter.onStop();
        assertEquals("clear", routes.get(routes.size() - 1));
        assertTrue(zoom.calls.contains("stop"));
        assertFalse(EventBus.getDefault().isRegistered(presenter));
        assertNull(presenter.handler);
        map.setCamera(new com.didi.map.outer.model.CameraPosition(new LatLng(30, 120), 10, 0, 0));
        idle(20);
        assertEquals(30, map.getCameraPosition().target.latitude, 0);
    }
}
