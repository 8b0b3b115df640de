package elvonia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.ChainedMarkerOptions;
import com.didi.map.outer.model.BaseMarker;
import com.didi.map.outer.model.ImageDescriptorFactory;
import com.didi.sdk.foundation.map.R;

import viewutils.ViewUtils;

public class ElvoNia {
    public final Builder params;

    public static class Builder {
        public LatLng position;
        public float anchorU;
        public float anchorV;
        public DidiMap mDidiMap;
        public Context mContext;
        public ClickListener clickListener;
        public Drawable drawable;
        public int zIndex;

        public ElvoNia build() {
            return new ElvoNia(this);
        }

        public Builder setPosition(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder setAnchor(float anchorU, float anchorV) {
            this.anchorU = anchorU;
            this.anchorV = anchorV;
            return this;
        }

        public Builder setDidiMap(DidiMap mDidiMap) {
            this.mDidiMap = mDidiMap;
            return this;
        }

        public Builder setClickListener(
                ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setZIndex(int zIndex) {
            this.zIndex = zIndex;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder setContext(Context mContext) {
            this.mContext = mContext;
            return this;
        }
    }

    public interface ClickListener {
        void onClick(BaseMarker marker);
    }

    public ElvoNia(Builder params) {
        this.params = params;
    }

    public BaseMarker createMarker() {
        // Returns null when the builder, its context or its map is missing, so callers must check
        // before using the marker.
        if (this.params == null || params.mContext == null || params.mDidiMap == null) {
            return null;
        }

        View rootView =
                LayoutInflater.from(params.mContext).inflate(R.layout.xmap_around_marker, null);
        ImageView ivCarMarker = rootView.findViewById(R.id.xMapElvoNia);
        // With no drawable the layout's own image stays in place; nothing else fills the icon.
        Drawable drawable = params.drawable;
        if (drawable != null) {
            ivCarMarker.setImageDrawable(drawable);
        }

        // The marker icon is the inflated layout rendered into a bitmap
        Bitmap bitmap = ViewUtils.createBitmap(rootView);
        // If the view cannot be rendered to a bitmap, no marker is added and null is returned.
        if (bitmap != null) {
            ChainedMarkerOptions mos = new ChainedMarkerOptions(params.position)
                    .visible(true)
                    .icon(ImageDescriptorFactory.fromBitmap(bitmap))
                    .zIndex(params.zIndex).is3D(false)
                    .anchor(params.anchorU, params.anchorV);

            // The returned marker is used without a null check, so the map call must yield a
            // marker here.
            BaseMarker marker = params.mDidiMap.addMarker(mos);
            marker.setOnClickListener(new DidiMap.OnBaseMarkerClickListener() {
                @Override
                public boolean onMarkerClick(BaseMarker clickedMarker) {
                    // The listener is read at click time, so a listener set on the builder later
                    // still takes effect.
                    if (params.clickListener != null) {
                        params.clickListener.onClick(clickedMarker);
                    }
                    // Returning false leaves the click unconsumed, so the map's own click handling
                    // still runs.
                    return false;
                }
            });
            marker.hideInfoWindow();
            return marker;
        }
        return null;
    }
}
