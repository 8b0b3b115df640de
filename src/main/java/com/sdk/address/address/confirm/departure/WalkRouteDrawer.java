package com.sdk.address.address.confirm.departure;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.didi.common.map.MapView;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Polyline;
import com.didi.common.map.model.PolylineOptions;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import texture.TextureFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import element.MapElement;

/**
 * 步行路线绘制，随定位更新连线
 */
public class WalkRouteDrawer {

    public DIDILocationListener             locationListener;

    public Polyline                         polyline;

    public MapView mapView;

    public DIDILocationUpdateOption updateOption;

    public LatLng                           lastPoint;
    public LatLng                           startPoint;

    public boolean drawing = true;

    /**
     * pickupSceneId is only used to build the location biz id below.
     */
    public WalkRouteDrawer(@NonNull MapView mapView, String pickupSceneId) {
        this.mapView = mapView;
        locationListener = new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation location) {
                // Updates are dropped while drawing is false. removePolyline and stop clear that
                // flag; drawPolyline sets it again.
                if (drawing && location != null) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    updateRoute(latLng);
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {

            }

            @Override
            public void onLocationError(int errorCode, ErrInfo errInfo) {

            }
        };
        // Reuses the location manager's shared update option and sets a biz id on it, so other
        // users of that option object see the same id.
        updateOption = DIDILocationManager.getInstance(this.mapView.getContext()).getUpdateOption();
        updateOption.setBizId(pickupSceneId + "walkroute");
    }

    /**
     * Does nothing until setRoute has created the polyline. Distance is measured in screen pixels,
     * so the threshold depends on the current zoom.
     */
    public void updateRoute(LatLng latLng) {
        if (polyline != null) {
            if (mapView != null && mapView.getMap() != null
                    && mapView.getMap().getProjection() != null) {
                PointF oldPointF = this.mapView.getMap().getProjection().toScreenPoint(lastPoint);
                PointF newPointF = this.mapView.getMap().getProjection().toScreenPoint(latLng);
                double xDelta = oldPointF.x - newPointF.x;
                double yDelta = oldPointF.y - newPointF.y;
                // 屏幕上移动超过5像素才重绘
                if (Math.sqrt(xDelta * xDelta + yDelta * yDelta) > 5.0f) {
                    // lastPoint only moves on a redraw, so small moves add up until together they
                    // pass the threshold.
                    lastPoint = latLng;
                    drawPolyline(startPoint);
                }
            }
        }
    }

    /**
     * target becomes the moving end of the line, and startPoint stays fixed across later updates.
     */
    public void setRoute(LatLng target, LatLng startPoint) {
        this.lastPoint = target;
        this.startPoint = startPoint;
        drawPolyline(startPoint);
    }

    public void clear() {
        removePolyline();
        polyline = null;
    }

    /**
     * Returns null rather than an empty list when no polyline exists.
     */
    public List<MapElement> getElements() {
        List<MapElement> eles = null;
        if (polyline != null) {
            eles = Arrays.asList(new MapElement[]{polyline});
        }
        return eles;
    }

    /**
     * Removes the listener and sets it to null, so a later start() would register a null listener.
     */
    public void stop() {
        drawing = false;

        if (locationListener != null) {
            DIDILocationManager
                    .getInstance(this.mapView.getContext())
                    .removeListener(locationListener);
            locationListener = null;
        }

        if (polyline != null) {
            clear();
            polyline = null;
        }
    }

    /**
     * Registers the listener built in the constructor using the shared update option.
     */
    public void start() {
        DIDILocationManager
                .getInstance(this.mapView.getContext())
                .requestUpdates(locationListener, updateOption);
    }

    /**
     * Takes the line off the map but keeps the reference; clear() also sets it to null.
     */
    public final void removePolyline() {
        if (polyline != null) {
            drawing = false;
            mapView.getMap().removePolyline(polyline);
        }
    }

    public void unregisterLocation() {
        DIDILocationManager.getInstance(this.mapView.getContext())
                .removeListener(locationListener);
    }

    /**
     * Builds the polyline on the first call and later only swaps its two points, lastPoint then
     * startPoint.
     */
    public final void drawPolyline(LatLng startPoint) {
        drawing = true;
        if (polyline == null) {
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.setLineType(2);

            List<LatLng> points = new ArrayList<>(2);
            points.add(lastPoint);
            points.add(startPoint);
            polylineOptions.setPoints(points);

            polylineOptions.setTexture(TextureFactory.createTexture(8));
            polylineOptions.setZIndex(1);
            polylineOptions.setLineStyle(3);
            polylineOptions.setTextureAsset("color_point_texture_didi_start.png");
            polylineOptions.setDotted(true);
            polylineOptions.setTextureSpacing(20D);
            polylineOptions.setLineWidth(5f);

            polyline = mapView.getMap().addPolyline(polylineOptions);
        } else {
            List<LatLng> points = new ArrayList<>(2);
            points.add(lastPoint);
            points.add(startPoint);
            polyline.setPoints(points);
        }
    }
}
