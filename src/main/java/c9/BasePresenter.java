package c9;

import android.content.Context;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;
import com.didichuxing.map.maprouter.sdk.base.RouteSceneParams;

import java.util.ArrayList;
import java.util.List;

import y8.MapVisibleEvent;

/**
 * A navigation scene's presenter on the page's map: attached with the scene's params (context, map, report page,
 * route listener), it converts the scene's points and fits the map to the points it is given.
 */
public abstract class BasePresenter implements BaseContract.Presenter {

    /** The page's route drawing: asked for the route to an end point (with the reason of the request) or to clear it. */
    public interface RouteListener {
        void requestRoute(LatLng end, int reason);

        void clearRoute();
    }

    /** Padding around the fitted points, in pixels. */
    public static final int BEST_VIEW_PADDING = 100;

    public final BaseContract.ZoomControl zoomControl;
    public final String engineId;
    public final int engineType;
    public Context context;
    public DidiMap map;
    public String reportPage;
    public RouteListener routeListener;
    public int mode;
    public int progress;
    public DIDILocation lastLocation;

    public BasePresenter(BaseContract.ZoomControl zoom, String engineId, int engineType) {
        this.zoomControl = zoom;
        this.engineId = engineId;
        this.engineType = engineType;
    }

    public void attach(RouteSceneParams sceneParams) {
        context = sceneParams.context;
        map = sceneParams.map;
        reportPage = sceneParams.reportPage;
        routeListener = sceneParams.routeListener;
    }

    /** The scene ends: the fix read for it is dropped. */
    public void onStop() {
        lastLocation = null;
    }

    public LatLng convertPoint(RoutePoint point) {
        return point == null ? null : convertLatLng(point.point);
    }

    public NaviPoi convertNaviPoi(RoutePoint point) {
        if (point == null) {
            return null;
        }
        NaviPoi poi = new NaviPoi(convertPoint(point));
        poi.name = point.name;
        poi.uid = point.poiId;
        return poi;
    }

    /** Fits the map to the points (missing ones left out); one point is centred at the present zoom. */
    public void drawRoute(List<LatLng> points) {
        List<LatLng> known = new ArrayList<>();
        for (LatLng p : points) {
            if (p != null) {
                known.add(p);
            }
        }
        if (map == null || known.isEmpty()) {
            return;
        }
        if (known.size() == 1) {
            map.moveCamera(CameraUpdateFactory.newLatLng(known.get(0)));
            return;
        }
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng p : known) {
            bounds.include(p);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), BEST_VIEW_PADDING));
    }

    public abstract void refreshLocation(LatLng latLng);

    public abstract LatLng convertLatLng(com.didi.common.map.model.LatLng latLng);

    public abstract LatLng getEndLatLng();

    public abstract NaviPoi getEndNaviPoi();

    public abstract List<DriverRouteParamReq.BusinessRouteParam> getRouteParamList();

    public abstract LatLng getCurrentLatLng();

    public abstract NaviPoi getCurrentNaviPoi();

    public abstract BaseContract.Presenter getPresenter();

    public abstract void onMapReady(DidiMap didiMap);

    public abstract void onMapVisibleEvent(MapVisibleEvent event);

    public abstract void onMapOperation(boolean isOperation);

    public abstract void zoomToBestView();
}
