package com.sdk.address;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.MarkerImage;
import com.didi.common.map.model.InfoWindowMarker;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import orientation.OrientationListener;
import orientation.OrientationManager;

//地图位置管理器
public class MapLocationManager implements OrientationListener {

    public Context context;
    public Map map;
    public DIDILocationListener locationListener;

    public DIDILocation location;

    public InfoWindowMarker avatarMarker;
    public InfoWindowMarker arrowMarker;

    public MarkerOptions arrowOption;
    public MarkerOptions avatarOption;

    /**
     * Both marker options are built up front so the markers can be added later, once a map is set
     * and a location arrives.
     */
    public MapLocationManager(Context c) {
        context = c;

        arrowOption = new MarkerOptions();
        Bitmap arrowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.poi_one_address_location_arrow);
        MarkerImage arrowDescriptor = MarkerImage.fromBitmap(arrowBitmap);
        arrowOption.icon(arrowDescriptor);
        arrowOption.anchor(0.5f, 0.5f);
        arrowOption.title("location");
        arrowOption.zIndex(1);

        avatarOption = new MarkerOptions();
        Bitmap avatarBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.poi_one_address_location_avator);
        MarkerImage avatarDescriptor = MarkerImage.fromBitmap(avatarBitmap);
        avatarOption.icon(avatarDescriptor);
        avatarOption.anchor(0.5f, 0.5f);
        avatarOption.title("location");
        avatarOption.zIndex(2);

        createLocationListener();
    }

    public DIDILocation getLocation() {
        return location;
    }

    /**
     * Stores even a null location so getLocation reflects the latest callback, but leaves both
     * markers at their last position.
     */
    public void updateLocation(DIDILocation location) {

        this.location = location;
        if (this.location == null) {
            return;
        }

        LatLng currentPoint = new LatLng(location.getLatitude(), location.getLongitude());

        // Markers are created lazily on the first update after setMap; if no map is set yet,
        // nothing is drawn and the next update tries again.
        if (avatarMarker != null) {
            // Skips the move when the position is unchanged, avoiding redundant marker updates on
            // repeated fixes.
            if (!currentPoint.equals(avatarMarker.getPosition())) {
                avatarOption.position(currentPoint);
                avatarMarker.setPosition(currentPoint);
            }
        } else {
            if (map != null) {
                avatarOption.position(currentPoint);
                avatarMarker = map.addInfoWindowMarker(avatarOption);
            }
        }

        if (arrowMarker != null) {
            if (!currentPoint.equals(arrowMarker.getPosition())) {
                arrowOption.position(currentPoint);
                arrowMarker.setPosition(currentPoint);
            }
        } else {
            if (map != null) {
                arrowOption.position(currentPoint);
                arrowMarker = map.addInfoWindowMarker(arrowOption);
            }
        }
    }

    /**
     * Stops updates first so no location or rotation callback touches the markers while they are
     * being removed.
     */
    public void destroy() {
        stopLocating();

        if (arrowMarker != null) {
            map.remove(arrowMarker);
            arrowMarker = null;
        }
        if (avatarMarker != null) {
            map.remove(avatarMarker);
            avatarMarker = null;
        }

        locationListener = null;
        map = null;
    }

    /**
     * Registers the listener made in the constructor; after destroy it is null, so a new instance
     * is needed to locate again.
     */
    public void startLocating() {
        DIDILocationManager lm = DIDILocationManager.getInstance(context);

        DIDILocationUpdateOption option = lm.getUpdateOption();
        option.setModuleKey("sug_destination");
        lm.requestUpdates(locationListener, option);

        OrientationManager.getInstance(context).addListener(this);
    }

    /**
     * Final because the constructor calls it; a subclass override would run before the subclass
     * fields are set.
     */
    public final void createLocationListener() {
        locationListener = new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation location) {
                updateLocation(location);
            }

            @Override
            public void onStatusUpdate(String s, int i, String s2) {
            }

            @Override
            public void onLocationError(int i, ErrInfo errInfo) {

            }
        };
    }

    @Override
    public void onRotateChanged(float rotate, float scaleX, float scaleY) {
        // Rotation events can arrive before the first location fix, when no arrow marker exists
        // yet.
        if (arrowOption == null) {
            return;
        }

        if (arrowMarker == null) {
            return;
        }

        //方向变化超过5度时才更新箭头
        if (Math.abs(rotate - arrowMarker.getRotation()) > 5) {
            arrowOption.rotation(rotate);
            arrowMarker.setRotation(arrowOption.getRotation());
            arrowMarker.setPosition(arrowOption.getPosition());
        }
    }

    /**
     * Must be passed the same listener instance that startLocating registered, or it stays
     * registered.
     */
    public void stopLocating() {
        DIDILocationManager.getInstance(context).removeListener(locationListener);

        OrientationManager.getInstance(context).removeListener(this);
    }

    //设置地图
    public void setMap(Map map) {
        this.map = map;
    }
}
