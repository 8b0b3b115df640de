package quarerel;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptor2;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;

import logging.Logger;

import viewutils.ViewBitmapUtils;

/**
 * 通用marker view
 */

public class QuareRelView {
    public final static String TAG = "QuareRelView";

    public final Builder builder;
    /**
     * Fields are public and default to zero or null: anchor (0, 0), zIndex 0, position null.
     */
    public static class Builder {
        public float anchorU;
        public float anchorV;
        public LatLng position;
        public Context mContext;
        public DidiMap mDidiMap;
        public View markerView;
        public ClickListener clickListener;
        public int zIndex; // 层级，默认0

        public Builder setContext(Context context) {
            this.mContext = context;
            return this;
        }

        public Builder setPosition(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder setMarkerView(View view) {
            this.markerView = view;
            return this;
        }

        public Builder setClickListener(ClickListener l) {
            this.clickListener = l;
            return this;
        }

        public Builder setAnchor(float u, float v) {
            this.anchorU = u;
            this.anchorV = v;
            return this;
        }

        public Builder setZIndex(int zIndex) {
            this.zIndex = zIndex;
            return this;
        }

        public Builder setDidiMap(DidiMap map) {
            this.mDidiMap = map;
            return this;
        }

        public QuareRelView build() {
            return new QuareRelView( this);
        }

    }
    public interface ClickListener {
        void onClick(Marker marker);
    }

    /**
     * The builder is kept by reference, so later changes to it affect future addMarker calls and
     * clicks.
     */
    public QuareRelView(Builder builder) {
        this.builder = builder;
    }

    /**
     * Returns null without touching the map when the builder, context or map is missing. Each call
     * adds a new marker; none are removed here.
     */
    public Marker addMarker() {
        if (builder == null || builder.mContext == null || builder.mDidiMap == null ) {
            return null;
        }
        Bitmap iconBitmap = ViewBitmapUtils.getBitmapFromView(builder.markerView);
        // A null bitmap is only logged, not rejected. The marker is still added, and the logged
        // width and height help show whether the view was measured.
        if(iconBitmap == null) {
            Logger.info(TAG, "addMarker，icon is null ,view width："
                    + builder.markerView.getWidth() + " ，height：" + builder.markerView.getHeight());
        }

        MarkerOptions markerOptions = new MarkerOptions(builder.position)
                .visible(true)
                .icon(BitmapDescriptor2.fromBitmap(iconBitmap))
                .zIndex(builder.zIndex)
                .is3D(false)
                .anchor(builder.anchorU, builder.anchorV);
        Marker marker = builder.mDidiMap.addMarker(markerOptions);
        // The listener is read from the builder at click time, so one set after addMarker still
        // fires.
        marker.setOnClickListener(new DidiMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (builder.clickListener != null) {
                    builder.clickListener.onClick(marker);
                }
                // Always returns false, whether or not a listener ran.
                return false;
            }
        });
        marker.hideInfoWindow();
        return marker;
    }
}
