package fence;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.widget.TextView;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.BaseMarker;
import com.didi.sdk.foundation.map.R;

import viewutils.ViewBitmapUtils;

/**
 * A boarding area's name bubble on the map: built with the area's position, title, scale and click listener;
 * makes its marker in the plain or the selected colours.
 */
public class BubbleBitmapParams {
    public final Context context;
    public final DidiMap map;
    public final float scale;
    public final LatLng position;
    public final String title;
    public final DidiMap.OnBaseMarkerClickListener clickListener;

    BubbleBitmapParams(Builder b) {
        context = b.context;
        map = b.map;
        scale = b.scale;
        position = b.position;
        title = b.title;
        clickListener = b.clickListener;
    }

    /** The marker in the plain colours, or null when it can't be drawn. */
    public BaseMarker marker() {
        return addMarker(R.color.xmap_fence_unselected_color);
    }

    public BaseMarker selectedMarker() {
        return addMarker(R.color.xmap_fence_selected_color);
    }

    private BaseMarker addMarker(int colorRes) {
        if (context == null || map == null || position == null) {
            return null;
        }
        TextView view = new TextView(context);
        view.setText(title);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        int pad = Math.round(6 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setBackgroundColor(context.getResources().getColor(colorRes));
        android.graphics.Bitmap bitmap = ViewBitmapUtils.getBitmapFromView(view);
        if (bitmap == null) {
            return null;
        }
        Marker marker = map.addMarker(new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5f, 1f));
        marker.setScale(new PointF(scale, scale));
        marker.setOnClickListener(clickListener);
        return marker;
    }

    public static class Builder {
        private Context context;
        private DidiMap map;
        private float scale = 1f;
        private LatLng position;
        private String title;
        private DidiMap.OnBaseMarkerClickListener clickListener;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder map(DidiMap map) {
            this.map = map;
            return this;
        }

        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder clickListener(DidiMap.OnBaseMarkerClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public BubbleBitmapParams build() {
            return new BubbleBitmapParams(this);
        }
    }
}
