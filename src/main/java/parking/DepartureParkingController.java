package parking;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.animation.ScaleAnimation;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.Marker;
import com.didi.sdk.map.mappoiselect.DeparturePoiStore;
import com.didi.sdk.map.mappoiselect.R;
import com.didi.sdk.map.mappoiselect.extra.IDepartureParamModel;
import com.sdk.poibase.model.RpcPoi;

import mapkit.MarkerZIndex;
import mapkit.ViewBitmapUtils;

import java.util.List;

/**
 * Shows the parking marker and the gray POI marker at the departure point.
 */
public class DepartureParkingController {

    public interface DepartureParkingCallBack {
        void onParkingSelected(RpcPoi rpcPoi);

        void onMarkerShown(boolean mShowMarker);

        void onParkingClick();
    }

    public final String TAG = DepartureParkingController.class.getSimpleName();
    public Context context;
    public Map map;
    public static final String GRAY_MARKER_TAG = "GrayMarker";
    public DepartureParkingCallBack mDepartureParkingCallBack;
    public Marker grayPoiMarker, parkingMarker;
    public Handler handler;

    public DepartureParkingController(IDepartureParamModel iDepartureParamModel) {
        this.context = iDepartureParamModel.getContext().getApplicationContext();
        this.map = iDepartureParamModel.getMap();
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Rebuilds the markers from the first parking POI only. The old markers are always removed
     * first, so an empty list or an invalid first entry leaves no markers on the map.
     */
    public void refreshMarkers() {
        List<RpcPoi> poiList = DeparturePoiStore.getInstance().getParkingPoiList();
        removeMarkers();
        if (!util.CollectionUtil.isEmpty(poiList)) {
            RpcPoi rpcPoi = poiList.get(0);
            if (rpcPoi != null && rpcPoi.isBaseInfoValid()) {
                // Both markers share this point. Their anchors differ: the parking icon is
                // centered above the point, while the gray label extends to the right of it.
                LatLng departure = new LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng);
                addParkingMarker(departure);
                addGrayMarker(departure);
            }
        }
    }

    public void notifyParkingClick() {
        if (mDepartureParkingCallBack != null) {
            mDepartureParkingCallBack.onParkingClick();
        }
    }

    public void setParkingCallBack(DepartureParkingCallBack callBack) {
        mDepartureParkingCallBack = callBack;
    }

    public void notifyParkingSelected(RpcPoi rpcPoi) {
        if (mDepartureParkingCallBack != null) {
            mDepartureParkingCallBack.onParkingSelected(rpcPoi);
        }
    }

    /**
     * Does nothing if the marker is missing or already visible, so repeated calls neither restart
     * the animation nor notify the callback again.
     */
    public void showParkingMarker() {
        if (parkingMarker != null && !parkingMarker.isVisible()) {
            parkingMarker.setVisible(true);
            parkingMarker.setAnimationListener(new anim.AnimationListener() {
                @Override
                public void onAnimationStart() {
                }

                @Override
                public void onAnimationEnd() {
                    // The gray marker is revealed only after the scale-in finishes. It may be
                    // null if its bitmap failed to render or the markers were removed meanwhile.
                    if (grayPoiMarker != null) {
                        grayPoiMarker.setVisible(true);
                    }
                }
            });
            parkingMarker.startAnimation(createShowAnimation());
            if (mDepartureParkingCallBack != null) {
                mDepartureParkingCallBack.onMarkerShown(true);
            }
        }
    }

    /**
     * Both markers are added under GRAY_MARKER_TAG, so a single remove by tag clears both of them.
     */
    public void removeMarkers() {
        map.remove(GRAY_MARKER_TAG);
        parkingMarker = null;
        grayPoiMarker = null;
    }

    public final void addParkingMarker(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.clickable(false);
        markerOptions.position(latLng).icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(context
                        .getResources(), R.drawable.map_poi_select_parking_marker_icon)));
        markerOptions.zIndex(MarkerZIndex.get(6));
        markerOptions.anchor(0.5f, 1.0f);
        if (map != null) {
            parkingMarker = map.addMarker(GRAY_MARKER_TAG, markerOptions);
        }
    }

    /**
     * The layout is rendered to a bitmap. If rendering fails, no gray marker is added, but the
     * parking marker stays.
     */
    public final void addGrayMarker(LatLng latLng) {
        View grayMarker = LayoutInflater.from(context).inflate(
                R.layout.mappoiselect_v_gray_poi_layout, null);
        Bitmap bitmap = ViewBitmapUtils.toBitmap(grayMarker);
        if (bitmap == null) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.clickable(false);
        markerOptions.position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        markerOptions.zIndex(MarkerZIndex.get(6));
        markerOptions.anchor(0.0f, 1.0f);
        if (map != null) {
            grayPoiMarker = map.addMarker(GRAY_MARKER_TAG, markerOptions);
        }
    }

    public final Animation createShowAnimation() {
        // Scales from nothing to full size on both axes, growing over 400 ms with an ease in and
        // out.
        Animation animation = new ScaleAnimation(0F, 1F, 0F, 1F);
        animation.setDuration(400L);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        return animation;
    }
}
