package ds;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.CircleOptions;
import com.didi.common.map.model.MarkerImage;
import com.didi.common.map.model.InfoWindowMarker;
import com.didi.common.map.model.Circle;
import com.didi.sdk.map.common.R;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import is.MarkerLayers;

import java.util.ArrayList;

public class MyLocationMarker {

    public static final String TAG = "MyLocationMarker";
    public static final String MAP_LOCATION_TAG = "map_location_tag";

    public MarkerOptions arrowOptions;
    public MarkerOptions avatarOptions;
    public CircleOptions circleOptions;

    public InfoWindowMarker locationMarker;
    public InfoWindowMarker avatarMarker;
    public Circle accuracyCircle;

    public long lastTime;
    public long throttleInterval = 1500L;

    public boolean avatarUpdated = true;
    public boolean visible = true;
    public boolean hasLocation = false;
    public boolean accuracyEnabled = true;
    public int currentRadius;
    public float bearing;

    public Context context;
    public Map map;

    public MyLocationMarker() {
    }

    public MyLocationMarker(Context context, Map map) {
        this.context = context;
        this.map = map;

        // 初始化方向箭头选择项
        arrowOptions = new MarkerOptions();
        Bitmap arrowBitmap = BitmapFactory.decodeResource(context.getResources(), getArrowResId());
        arrowOptions.icon(MarkerImage.fromBitmap(arrowBitmap));
        // 0.5, 0.5 anchors the image at its centre, so the arrow stays centred on the location
        // while it rotates.
        arrowOptions.anchor(0.5f, 0.5f);
        arrowOptions.title("location");
        // The avatar uses layer 2 and the arrow layer 1, so the two markers stack in a fixed
        // order.
        arrowOptions.zIndex(MarkerLayers.layer(1));

        // 初始化用户头像选项
        avatarOptions = new MarkerOptions();
        Bitmap avatarBitmap = BitmapFactory.decodeResource(context.getResources(), getAvatarResId());
        avatarOptions.icon(MarkerImage.fromBitmap(avatarBitmap));
        avatarOptions.anchor(0.5f, 0.5f);
        avatarOptions.title("location");
        avatarOptions.zIndex(MarkerLayers.layer(2));

        // 初始化精度圆选项
        circleOptions = new CircleOptions();
        // The fill and the stroke use the same colour at different alpha, with the stroke slightly
        // stronger.
        circleOptions.fillColor(Color.parseColor("#0D7F00FF"));
        circleOptions.strokeWidth(1f);
        circleOptions.strokeColor(Color.parseColor("#1A7F00FF"));
        circleOptions.radius(0.0);
    }

    public int getArrowResId() {
        return R.drawable.location_arrow;
    }

    public MyLocationMarker init(Context context, Map map) {
        return this;
    }

    public int getAvatarResId() {
        return R.drawable.location_avator;
    }

    public final void updateAvatarBitmap() {
        // Does nothing unless avatarUpdated has been reset to false. It is true from construction,
        // so the avatar is reloaded only after that flag is cleared.
        if (avatarUpdated) {
            return;
        }
        // Needs both the options and an existing marker, because the new image is pushed onto the
        // live marker.
        if (avatarOptions == null || avatarMarker == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), getAvatarResId());
        avatarOptions.icon(MarkerImage.fromBitmap(bitmap));
        avatarMarker.setIcon(context, avatarOptions.getIcon());
        avatarUpdated = true;
    }

    public void updateAvatarMarker() {
        if (avatarMarker == null) {
            return;
        }
        // Uses avatarOptions without a null check. Callers reach this only after the constructor
        // or setLocation has created it.
        avatarMarker.setIcon(context, avatarOptions.getIcon());
        avatarMarker.setPosition(avatarOptions.getPosition());
        avatarMarker.setAnchor(avatarOptions.getAnchorU(), avatarOptions.getAnchorV());
        avatarMarker.setZIndex(avatarOptions.getZIndex());
    }

    public boolean areMarkersVisible() {
        // Both markers must exist and be visible. A single marker on its own counts as not
        // visible.
        return (locationMarker != null && avatarMarker != null && locationMarker.isVisible() && avatarMarker.isVisible());
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        applyVisibility(visible);
    }

    public void updateLocation(LatLng latLng, float accuracy) {
        if (latLng == null) {
            return;
        }
        // Cleared here and set to true only by setLocation; applyVisibility creates a circle on
        // show only while this is false, so after setLocation the circle stays off even when the
        // marker is shown again.
        hasLocation = false;
        avatarOptions.position(latLng);
        avatarOptions.icon(MarkerImage.fromResource(context, getAvatarResId()));
        arrowOptions.position(latLng);
        arrowOptions.icon(MarkerImage.fromResource(context, getArrowResId()));

        circleOptions.center(latLng);

        // createMarkers returns early once locationMarker exists, so if only the avatar marker is
        // missing, this second check does not create it.
        if (avatarMarker == null) {
            createMarkers();
        }
        if (locationMarker == null) {
            createMarkers();
        }

        // The circle is added only while visible, so a hidden marker never brings back a circle
        // that setVisible(false) removed.
        if (accuracyCircle == null && visible) {
            accuracyCircle = map.addCircle(circleOptions);
        }
        updateLocationMarker();
        updateAvatarMarker();
        updateAccuracy(accuracy);
    }

    public void setLocation(LatLng latLng) {
        if (latLng == null) {
            removeMarkers();// 卸载定位图标
            return;
        }
        hasLocation = true;

        // The marker swap below happens only when this switch is on and its is_show value is the
        // string "1". In every other case setLocation returns after setting hasLocation.
        IToggle toggle = Apollo
                .getToggle("android_user_location_accuracy_circle");

        if (!(toggle.allow())) {
            return;
        }

        String is_show = (String) toggle.getExperiment().getParam("is_show", "0");
        if (!"1".equals(is_show)) {
            return;
        }

        // These resources replace the normal arrow and avatar images while this switch is on.
        int ratationSourceId = R.drawable.location_arrow_error;

        int markerSrcId = R.drawable.location_avator_error;

        // The accuracy circle is removed whenever this branch runs. It is created again only in
        // updateLocation or applyVisibility.
        if (null != this.accuracyCircle) {
            this.map.remove(this.accuracyCircle);
            this.accuracyCircle = null;
        }

        if (arrowOptions == null) {
            arrowOptions = new MarkerOptions();
        }

        // Only sets the position when none is stored yet, so an earlier position from
        // updateLocation is kept and latLng is not applied here.
        if (arrowOptions.getPosition() == null) {
            arrowOptions.position(latLng);
        }

        arrowOptions.icon(MarkerImage.fromResource(context, ratationSourceId));

        if (locationMarker == null) {
            locationMarker = map.addInfoWindowMarker(MAP_LOCATION_TAG, arrowOptions);
        }

        updateLocationMarker();

        //创建头像选项
        if (avatarOptions == null) {
            avatarOptions = new MarkerOptions();
        }

        if (avatarOptions.getPosition() == null) {
            avatarOptions.position(latLng);
        }

        //加载头像
        avatarOptions.icon(MarkerImage.fromResource(map.getContext(), markerSrcId));
        if (avatarMarker == null) {
            avatarMarker = map.addInfoWindowMarker(avatarOptions);
        }

        updateAvatarMarker();
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setBearing(LatLng latLng, float bearing) {
        this.bearing = bearing;
    }

    public void updateAccuracy(float accuracy) {
        if (accuracyCircle == null) {
            return;
        }

        // 精度圈的显示与半径范围由 Apollo 开关控制
        IToggle toggle = Apollo
                .getToggle("android_user_location_accuracy_circle");

        if (!(toggle.allow())) {
            return;
        }

        String is_show = (String) toggle.getExperiment().getParam("is_show", "0");
        if (!"1".equals(is_show)) {
            return;
        }

        int radiusMin = toggle.getExperiment().getParam("radius_min", 30);
        int radiusMax = toggle.getExperiment().getParam("radius_max", 400);
        // The cast truncates toward zero, so an accuracy of 29.9 becomes 29 and falls under the
        // default minimum of 30.
        int radius = (int) accuracy;

        // A reading below radius_min, or accuracy being switched off, removes the circle outright
        // instead of shrinking it. The next updateLocation call while visible adds it back.
        if (radius < radiusMin || !accuracyEnabled) {
            if (accuracyCircle != null) {
                map.remove(accuracyCircle);
                accuracyCircle = null;
            }
            return;
        }

        // Caps the radius at radius_max. With the defaults, an accuracy of 650 draws a 400 circle
        // and 120 draws a 120 circle.
        final int milty = radius > radiusMax ? radiusMax : radius;

        // A currentRadius of 0 means no radius has been drawn yet, so the first value is set
        // directly instead of animating up from 0.
        if (milty == currentRadius || currentRadius == 0) {
            applyCircleRadius(milty);
        } else {
            // 变化动画 只处理变大变小
            ValueAnimator radiusAnimator = ValueAnimator.ofInt(currentRadius, milty);
            radiusAnimator.setInterpolator(new LinearInterpolator());
            radiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (int) animation.getAnimatedValue();
                    setAnimatedRadius(MyLocationMarker.this, animatedValue);
                }
            });
            radiusAnimator.setDuration(500);
            radiusAnimator.start();
        }

        // Stored as the target before the animation ends, so a following call compares against,
        // and animates from, this value and not the radius on screen.
        currentRadius = milty;
    }

    public static void setAnimatedRadius(MyLocationMarker marker, int animatedValue) {
        marker.applyCircleRadius(animatedValue);
    }

    public final void applyCircleRadius(int radius) {
        if (accuracyCircle != null && circleOptions != null) {
            accuracyCircle.setRadius(radius);
            accuracyCircle.setCenter(circleOptions.getCenter());
            accuracyCircle.setFillColor(circleOptions.getFillColor());
            accuracyCircle.setStrokeColor(circleOptions.getStrokeColor());
            accuracyCircle.setStrokeWidth(circleOptions.getStrokeWidth());
        }
    }

    public boolean rotateArrow(float rotation) {
        // Rotates only when the arrow has a position and its marker exists. The return value
        // reports whether the rotation was applied.
        if (arrowOptions != null && arrowOptions.getPosition() != null && locationMarker != null) {
            arrowOptions.rotation(rotation);

            locationMarker.setRotation(arrowOptions.getRotation());

            locationMarker.setMarkerParamValue(arrowOptions.getMarkerParam().getValue());
            return true;
        }
        return false;
    }

    public void removeMarkers() {
        if (null != locationMarker) {
            map.remove(locationMarker);
            locationMarker = null;
        }

        if(null != avatarMarker){
            map.remove(avatarMarker);
            avatarMarker = null;
        }

        if(null != accuracyCircle){
            map.remove(accuracyCircle);
            accuracyCircle = null;
        }
    }

    public void resetMarkers() {
        // The two markers are handled together: if either is missing, neither is changed.
        if (locationMarker != null && avatarMarker != null) {
            locationMarker.hideInfoWindow();
            locationMarker.setInfoWindowEnabled(false);
            avatarMarker.hideInfoWindow();
            avatarMarker.setInfoWindowEnabled(false);
        }
    }

    public void setMarkerClickListener(Map.OnInfoWindowMarkerClickListener listener) {
        if (locationMarker != null && avatarMarker != null) {
            locationMarker.setMarkerClickListener(listener);
            avatarMarker.setMarkerClickListener(listener);
        }
    }

    public void showInfoWindow(View... view) {
        // The adapter is built from the given views before the null check, so with no markers it
        // is dropped and the info windows stay hidden.
        setInfoWindowAdapter(new ViewInfoWindowAdapter(view));
        if (locationMarker != null && avatarMarker != null) {
            locationMarker.setInfoWindowEnabled(true);
            locationMarker.showInfoWindow();
            avatarMarker.setInfoWindowEnabled(true);
            avatarMarker.showInfoWindow();
        }
    }

    public void setAccuracyEnabled(boolean enabled) {
        accuracyEnabled = enabled;

        if (!enabled && accuracyCircle != null && map != null) {
            map.remove(accuracyCircle);
            accuracyCircle = null;
        }
    }

    public void setInfoListener(Map.OnMarkerInfoWindowClickListener listener) {
        if (locationMarker != null && avatarMarker != null) {
            locationMarker.setInfoWindowClickListener(listener);
            avatarMarker.setInfoWindowClickListener(listener);
        }
    }

    public void setInfoWindowAdapter(Map.InfoWindowAdapter window) {
        if (locationMarker != null && avatarMarker != null) {
            locationMarker.setInfoWindowAdapter(window);
            avatarMarker.setInfoWindowAdapter(window);
        }
    }

    /**
     * Holds exactly two entries, arrow first and avatar second. Either entry can be null when that
     * marker has not been created.
     */
    public ArrayList<InfoWindowMarker> getMarkers(){
        ArrayList<InfoWindowMarker> result = new ArrayList<InfoWindowMarker>(2);
        result.add(locationMarker);
        result.add(avatarMarker);
        return result;
    }

    public final boolean isThrottled() {
        long curTime = System.currentTimeMillis();
        // The window is open on both sides, so a zero or negative gap (same millisecond, or the
        // clock moved back) is never throttled. A call that is throttled does not move lastTime.
        // With 1500 ms, calls at 0, 1000 and 1600 give false, true and true, because lastTime
        // stays at 0 until 1500 ms have passed.
        if (0 < (curTime - lastTime) && (curTime - lastTime) < throttleInterval) {
            return true;
        }
        lastTime = curTime;
        return false;
    }

    public final void applyVisibility(boolean visible) {
        if (locationMarker != null && avatarMarker != null) {
            locationMarker.setVisible(visible);
            avatarMarker.setVisible(visible);
        }

        if (visible) {
            if (accuracyCircle == null && !hasLocation) {
                accuracyCircle = map.addCircle(circleOptions);
            }
        } else {
            if (accuracyCircle != null) {
                map.remove(accuracyCircle);
                accuracyCircle = null;
            }
        }
    }

    public void createMarkers() {
        if (arrowOptions == null) {
            return;
        }
        // When locationMarker already exists, the method returns here, before the avatar is
        // created and before visibility is applied.
        if (locationMarker != null) {
            return;
        }

        locationMarker = map.addInfoWindowMarker(MAP_LOCATION_TAG, arrowOptions);

        if (avatarOptions == null) {
            return;
        }
        if (avatarMarker != null) {
            return;
        }
        avatarMarker = map.addInfoWindowMarker(avatarOptions);

        // Brings newly added markers and the circle in line with the stored visible flag.
        applyVisibility(visible);
    }

    public final void updateLocationMarker() {
        if (locationMarker == null || arrowOptions == null) {
            return;
        }
        locationMarker.setIcon(context, arrowOptions.getIcon());
        locationMarker.setPosition(arrowOptions.getPosition());
        locationMarker.setRotation(arrowOptions.getRotation());
        locationMarker.setAnchor(arrowOptions.getAnchorU(), arrowOptions.getAnchorV());
        locationMarker.setZIndex(arrowOptions.getZIndex());

        locationMarker.setMarkerParamValue(arrowOptions.getMarkerParam().getValue());
    }

    public class ViewInfoWindowAdapter implements Map.InfoWindowAdapter {

        public View[] views;

        public ViewInfoWindowAdapter(View... views) {
            this.views = views;
        }

        @Override
        public View getInfoWindowView(InfoWindowMarker marker, Position position) {
            return null;
        }

        @Override
        public View[] getInfoWindowViews(InfoWindowMarker marker, Position position) {
            // Only the first slot is filled and the second is always null. If only one view is
            // given, it is also used as the avatar view.
            View[] result = new View[2];
            View locationView = null;
            View avatarView = null;

            if (views != null) {
                if (views.length >= 1) {
                    locationView = views[0];
                }

                if (views.length >= 2) {
                    avatarView = views[1];
                } else {
                    // With an empty or null views array, both views stay null and no info window
                    // view is returned.
                    avatarView = locationView;
                }
            }

            result[0] = avatarView;
            result[1] = null;
            return result;
        }
    }
}
