package e9;

import a8.DriverConfig;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import c9.BaseContract;
import c9.BasePresenter;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.driver.utils.DriverReportFunctions;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.map.maprouter.sdk.base.WaitSceneParams;
import com.didichuxing.map.maprouter.sdk.base.RouteSceneParams;

import java.util.ArrayList;
import java.util.List;

import n8.LocationUtils;
import n8.NavLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import y8.BooleanValueBox;
import y8.MapVisibleEvent;

public class ProspectWaitBusinessPresenter extends BasePresenter implements ProspectWaitContract.View {

    public static final String TAG = "ProspectWaitBusinessPresenter";

    public ProspectWaitContract.ZoomView zoomView;


    public WaitSceneParams sceneParams;

    public boolean mapVisible = true;
    public boolean operated = false;
    public boolean paused = false;


    public ProspectWaitBusinessPresenter(BaseContract.ZoomControl zoom, String engineId, int engineType) {
        super(zoom, engineId, engineType);
        zoomView = (ProspectWaitContract.ZoomView) zoom;
    }

    // Periodically fits the map to the destination and current location until paused
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null && msg.what == MSG_LOOP) {
                // A loop message already queued when pausing still arrives here, so the paused
                // flag stops it from rescheduling itself.
                if (paused) {
                    NavLogger.info(TAG, "Auto zoom to full nav return");
                    return;
                }
                // While the map is hidden the fit is skipped but the loop keeps running, so it
                // resumes once the map is visible again.
                if (mapVisible) {
                    NavLogger.info(TAG, "Auto zoom to best view");
                    zoomToBestView();
                }
                operated = false;
                NavLogger.info(TAG, "Auto zoom to best view and loop again");
                // Uses the field, so after onStop sets it to null a late message would fail here;
                // paused is set first to return earlier.
                handler.sendEmptyMessageDelayed(MSG_LOOP, LOOP_DELAY_MS);
            }
            // Non-loop messages fall through to the default handling; loop messages reach it too
            // after rescheduling.
            super.handleMessage(msg);
        }
    };

    public static final int MSG_LOOP = 101;
    public final static int LOOP_DELAY_MS = 8000;

    /**
     * Removing first keeps at most one pending loop message, so repeated resumes never stack
     * timers.
     */
    private void resumeAutoZoom() {
        paused = false;
        if (handler != null) {
            handler.removeMessages(MSG_LOOP);
            handler.sendEmptyMessageDelayed(MSG_LOOP, LOOP_DELAY_MS);
        }
    }

    private void pauseAutoZoom() {
        paused = true;
        if (handler != null) {
            handler.removeMessages(MSG_LOOP);
        }
    }

    @Override
    public void refreshLocation(LatLng latLng) {
        if (routeListener != null) {
            // The end point is passed along with the fixed value 98; the latLng argument is not
            // used, so onMapReady can pass null.
            routeListener.requestRoute(getEndLatLng(), 98);
        }
        zoomToBestView();
    }

    @Override
    public LatLng convertLatLng(com.didi.common.map.model.LatLng latLng) {
        if (latLng != null) {
            return new LatLng(latLng.latitude, latLng.longitude);
        }
        return null;
    }

    @Override
    public LatLng getEndLatLng() {
        // Requires attach to have run, since sceneParams is dereferenced without a null check.
        return convertPoint(sceneParams.getEndPoint());
    }

    @Override
    public NaviPoi getEndNaviPoi() {
        return convertNaviPoi(sceneParams.getEndPoint());
    }



    @Override
    public void reportMapShown() {
        DriverReportFunctions.reportMapShown(context, false, reportPage, false, DriverConfig.getInstance().getRetryCount());
    }

    @Override
    public void onUserIdle() {
        operated = false;
        zoomToBestView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set before the handler is nulled so a message already being dispatched returns instead
        // of rescheduling.
        paused = true;
        zoomView.stop();
        pauseAutoZoom();
        if (routeListener != null) {
            routeListener.clearRoute();
        }
        EventBus.getDefault().unregister(this);
        // Dropping the handler makes later resume or pause calls no-ops until a new presenter is
        // made.
        handler = null;
        NavLogger.info(TAG, "onStop()");
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
        zoomToBestView();
    }

    @Override
    public void onProgressChanged(int progress) {
        this.progress = progress;
        zoomToBestView();
    }


    public final LatLng getRouteStartPoint() {
        if (sceneParams != null) {
            return convertPoint(sceneParams.getStartPoint());
        }
        return null;
    }

    @Override
    public List<DriverRouteParamReq.BusinessRouteParam> getRouteParamList() {
        return null;
    }

    @Override
    public LatLng getCurrentLatLng() {
        // Falls back to the route start when no location fix is available, and may still return
        // null before attach.
        LatLng latLng = LocationUtils.toLatLng(DIDILocationManager.getInstance(context).getLastLocation());
        if (latLng != null) {
            return latLng;
        }
        return getRouteStartPoint();
    }

    @Override
    public NaviPoi getCurrentNaviPoi() {
        NaviPoi poi = new NaviPoi();
        poi.point = getCurrentLatLng();
        return poi;
    }

    @Override
    public BaseContract.Presenter getPresenter() {
        return null;
    }

    @Override
    public void onMapReady(DidiMap didiMap) {
        refreshLocation(null);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapVisibleEvent(MapVisibleEvent event) {
        if (event != null) {
            mapVisible = event.isVisible();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgViewEvent(BooleanValueBox event) {
        // A null event hides the button.
        if (event != null && event.isValue()) {
            zoomView.showZoomButton();
        } else {
            zoomView.hideZoomButton();
        }
    }

    @Override
    public void attach(@NonNull RouteSceneParams sceneParams) {
        // The cast throws if attach receives any other scene params type.
        this.sceneParams = (WaitSceneParams) sceneParams;
        super.attach(sceneParams);
        paused = false;

        // Registering twice throws in EventBus, so attach must pair with exactly one onStop.
        EventBus.getDefault().register(this);

        resumeAutoZoom();
        NavLogger.info(TAG, "onStart()");
    }


    @Override
    public void onMapOperation(boolean isOperation) {
        NavLogger.info(TAG, "operationMap isOperation：" + isOperation);
        if (isOperation) {
            zoomView.setZoomButtonVisible(true);
            // Cancels auto-fit while the user drags; operated keeps the zoom button shown after
            // the gesture ends.
            pauseAutoZoom();
            operated = true;
        } else {
            resumeAutoZoom();
            // Hides the button only if no operation happened since the last loop tick or idle
            // reset operated.
            if (!operated) {
                NavLogger.info(TAG, "operationMap updateZoomBtnStatus:");

                zoomView.setZoomButtonVisible(false);
            }
        }
    }

    @Override
    public void zoomToBestView() {
        List<LatLng> points = new ArrayList<>();
        points.add(getEndLatLng());
        // The fix is cached in lastLocation after the first successful read and is not refreshed
        // here.
        if (lastLocation == null) {
            lastLocation = DIDILocationManager.getInstance(context).getLastLocation();
        }
        if (lastLocation != null) {
            points.add(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
        }
        // The end point is always first; the list holds one point when no location is known.
        drawRoute(points);

    }
}
