package gs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.sdk.map.common.R;
import com.sdk.poibase.model.ContentAndColor;
import com.sdk.poibase.model.RpcPoi;

import is.MapZIndex;
import text.TextSplitter;

/**
 * Map bubble for a recommended pickup or drop-off point; implements MapOverlay so the
 * bubbles can be compared by screen X and flipped left or right.
 */
public class RecommendPoiBubble implements MapOverlay, Map.OnMarkerClickListener {
    public static final String RECOMMEND_MARKER_TAG = "recommend_marker_tag";
    public View view;
    public Context context;
    public Map map;
    public Marker marker;
    public LatLng position;
    public String sceneId;
    public DestinationRipple pulse;
    public float density;
    public RpcPoi poi;
    public String text;
    public boolean enabled;
    // 0: bubble on the left side of the point, otherwise on the right side
    public int direction;
    public int appliedDirection;
    public Listener listener;
    /**
     * Offsets in dp from the bubble's corner to the point it marks; they are multiplied by density
     * to get pixels before being turned into anchor ratios.
     */
    public final float offsetX = 9f;
    public final float offsetY = 10f;
    public PointF screenPoint = null;
    public float width = 0f;
    public float height = 0f;
    public boolean highlighted;
    public boolean markerEnabled = true;
    public float anchorRatio = 0f;
    public boolean showPulse = false;
    public boolean layoutVisible = true;

    public RecommendPoiBubble(Context context, Map map, String sceneId) {
        this.context = context;
        this.map = map;
        this.sceneId = sceneId;
        this.enabled = true;
        this.direction = 1;
        this.appliedDirection = 1;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
    }

    public void updateScreenPoint() {
        if (position != null) {
            screenPoint = map.getProjection().toScreenLocation(position);
        }
    }

    public Marker getMarker() {
        return marker;
    }

    public void setLayoutVisible(boolean visible) {
        layoutVisible = visible;
        if (marker != null && view != null) {
            final LinearLayout layout = (LinearLayout) view.findViewById(R.id.recommend_layout);
            if (layout == null) {
                return;
            }
            if (visible) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }

            // The layout visibility changes the size of the view, so the bitmap, width, height and
            // anchor must all be recomputed before the marker icon is replaced.
            Bitmap bitmap = is.CommonUtil.viewToBitmap(view);
            if (bitmap == null) {
                return;
            }
            width = bitmap.getWidth();
            height = bitmap.getHeight();

            // The anchor is given as a fraction of the bitmap size. For example, at density 3 with
            // a 270 px wide bitmap, 3*9/270 = 0.1. With direction 0 the x ratio is mirrored to
            // 0.9, so the pin sits near the right edge.
            anchorRatio = density * offsetX / width;
            float yRatio = density * offsetY / height;
            if (direction == 0) {
                anchorRatio = 1f - anchorRatio;
            }
            marker.setAnchor(anchorRatio, yRatio);
            marker.setIcon(layout.getContext(),
                    BitmapDescriptorFactory.fromBitmap(bitmap));
        }
    }

    /**
     * Inflates the bubble view and adds it to the map as a marker.
     */
    public void rebuild() {
        // Direction 0 chooses the left-hand layout, and the anchor below is mirrored to match.
        // Changing one without the other makes the bubble point away from its location.
        boolean isDeparture = (direction == 0);
        view = LayoutInflater.from(context).inflate(
                isDeparture ? R.layout.common_poi_select_v_recommend_left :
                        R.layout.common_poi_select_v_recommend_right, null);
        final LinearLayout layout = (LinearLayout) view.findViewById(R.id.recommend_layout);
        final ImageView poiImage = (ImageView) view.findViewById(R.id.recommend_poi_image);
        final TextView poiName = (TextView) view.findViewById(R.id.recommend_poi_name);
        final TextView poiLabel = (TextView) view.findViewById(R.id.recommend_poi_label);

        //判断是否埋点位始发站点还是终点站点
        if ("order_after_start_poi_confirm".equals(sceneId)) {
            poiImage.setImageResource(R.drawable.kf_mappoiselect_recommend_departure);
            poiName.setTextColor(ContextCompat.getColor(poiName.getContext(), R.color.departure_recommend_font));

        } else {
            poiImage.setImageResource(R.drawable.kf_mappoiselect_recommend_destination);
            poiName.setTextColor(ContextCompat.getColor(poiName.getContext(), R.color.destination_recommend_font));
        }
        // The label is shown only when the poi carries startTagRecommendInfo. Any color string
        // that is present goes to Color.parseColor, which throws on a malformed value.
        if (poi != null && poi.extend_info != null &&
                poi.extend_info.startTagRecommendInfo != null) {
            ContentAndColor startTagRecommendInfo = poi.extend_info.startTagRecommendInfo;
            poiLabel.setVisibility(View.VISIBLE);
            poiLabel.setText(startTagRecommendInfo.content);
            if (is.CommonUtil.isNotEmpty(startTagRecommendInfo.contentColor)) {
                poiLabel.setTextColor(Color.parseColor(startTagRecommendInfo.contentColor));
            }
            if (is.CommonUtil.isNotEmpty(startTagRecommendInfo.backgroundColor)) {
                ((GradientDrawable) poiLabel.getBackground()).setColor(
                        Color.parseColor(startTagRecommendInfo.backgroundColor));
            }
        } else {
            poiLabel.setVisibility(View.GONE);
        }

        // International or en-US text is split by splitTwoLines. A second element equal to "y" leaves
        // the width unconstrained; otherwise the name is fixed at 94 dp.
        if (is.LocaleUtil.isInternational() || locale.LocaleHelper.getInstance().getLanguageTag().equals("en-US")) {
            String[] array = TextSplitter.splitTwoLines(text);
            if (array == null) {
                poiName.setText("");
            } else if (array.length == 1) {
                poiName.setWidth(is.CommonUtil.dp2px(poiName.getContext(), 94f));
                poiName.setText(array[0]);
                poiName.setGravity(Gravity.LEFT);
            } else {
                if (array[1].equals("y")) {
                    poiName.setText(array[0]);
                } else {
                    poiName.setWidth(is.CommonUtil.dp2px(poiName.getContext(), 94f));
                    poiName.setText(array[0]);
                }
                poiName.setGravity(Gravity.LEFT);
            }

        } else {
            // formatLines reports the line count through out[0]. Multi-line names are left-aligned
            // and single-line names are centered.
            int[] out = {0};
            poiName.setText(TextSplitter.wrapText(text, out));
            if (out[0] > 1) {
                poiName.setGravity(Gravity.LEFT);
            } else {
                poiName.setGravity(Gravity.CENTER);
            }
        }

        if (layoutVisible) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
        // If the view cannot be rendered, no marker is added and width and height keep their
        // previous values.
        Bitmap bitmap = is.CommonUtil.viewToBitmap(view);
        if (bitmap == null) {
            return;
        }
        width = bitmap.getWidth();
        height = bitmap.getHeight();

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.draggable(false);
        // The position must be set before rebuild; setPosition sets it before calling here.
        markerOption.position(position)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        markerOption.zIndex(MapZIndex.getLevel(6));
        anchorRatio = density * offsetX / width;
        float yRatio = density * offsetY / height;
        if (direction == 0) {
            anchorRatio = 1f - anchorRatio;
        }
        markerOption.anchor(anchorRatio, yRatio);
        if (map != null) {
            marker = map.addMarker(RECOMMEND_MARKER_TAG, markerOption);
            if (marker != null) {
                marker.setOnMarkerClickListener(this);
                marker.refresh();
            }
        }
        // The pulse follows showPulse on each rebuild, so toggling showPulse takes effect only on
        // the next rebuild.
        if (showPulse) {
            startPulse(position);
        } else {
            stopPulse();
        }

    }

    public void setPoi(RpcPoi poi) {
        this.poi = poi;
    }

    /**
     * The screen point is projected right away so getX and getY are usable at once. Without a map
     * it falls back to (0,0).
     */
    public void setPosition(double lat, double lng) {
        position = new LatLng(lat, lng);
        if (map == null) {
            screenPoint = new PointF();
        } else {
            screenPoint = map.getProjection().toScreenLocation(position);
        }
        // The first call creates the marker; later calls only move it. Either way, the current
        // direction counts as applied.
        if (marker == null) {
            // marker is not created yet, create it
            rebuild();
        } else {
            marker.setPosition(position);
        }
        // Recording this here keeps a later apply() from rebuilding the marker that was just
        // built.
        appliedDirection = direction;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void showRipple() {
        if (position == null) {
            return;
        }
        DestinationRipple sensing = new DestinationRipple(context, map, R.color.destination_sensing_circle,
                DestinationRipple.TIME_TRANSIEN_PERIOD, 25f);
        sensing.showPulseAt(position);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public double getLatitude() {
        return position != null ? position.latitude : 0.0;
    }

    public boolean hasMarker() {
        return marker != null;
    }

    public void removeMarker() {
        if (marker != null) {
            if (map != null) {
                map.remove(marker);
            }
            marker = null;
        }
    }

    public void clear() {
        if (marker != null) {
            if (map != null) {
                map.remove(marker);
            }
            marker = null;
        }
        stopPulse();
    }

    @Override
    public double getX() {
        if (screenPoint == null) {
            return 0;
        }
        // For a left-hand bubble the box begins one width left of the point, so X is its left
        // edge.
        return direction == 0 ? (screenPoint.x - width) : screenPoint.x;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public float getWidth() {
        return width;
    }

    public double getLongitude() {
        return position != null ? position.longitude : 0.0;
    }

    public String getText() {
        return text;
    }

    @Override
    public double getY() {
        if (screenPoint == null) {
            return 0;
        }
        // Y is measured from the point down by half the bubble height.
        return screenPoint.y + (height / 2f);
    }

    @Override
    public int getDirection() {
        return direction;
    }

    public Rect getRect() {
        return marker != null ? marker.getScreenRect() : null;
    }

    public interface Listener {

        void onChanged(RecommendPoiBubble t);
    }

    /**
     * Changing the direction rebuilds right away; setDirection plus apply() defers the rebuild.
     */
    @Override
    public void updateDirection(int direction) {
        if (this.direction == direction) {
            return;
        }
        this.direction = direction;
        // The old marker and pulse are removed first so the rebuild does not leave a duplicate on
        // the map.
        clear();
        rebuild();
        appliedDirection = direction;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void startPulse(LatLng latLng) {

        if (latLng == null) {
            return;
        }
        // At most one pulse runs per bubble.
        stopPulse();
        pulse = new DestinationRipple(context, map);
        pulse.showAt(latLng);
    }

    public void stopPulse() {
        if (pulse != null && pulse.isRunning()) {
            pulse.stop();
        }
        // The reference is dropped even when the pulse has already finished.
        pulse = null;
    }

    public void setMarkerEnabled(boolean enabled) {
        markerEnabled = enabled;
    }

    public boolean isMarkerEnabled() {
        return markerEnabled;
    }

    public void setShowPulse(boolean showPulse) {
        this.showPulse = showPulse;
    }

    public boolean isShowPulse() {
        return showPulse;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public Listener getListener() {
        return listener;
    }

    public RpcPoi getPoi() {
        return poi;
    }

    /**
     * The click is always reported as consumed. The listener fires only when the camera target
     * differs from this bubble's position, compared exactly.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (map != null) {
            CameraPosition mapStatus = map.getCameraPosition();

            if (mapStatus != null && mapStatus.target != null) {
                LatLng target = mapStatus.target;
                // the camera already targets this bubble, nothing to notify
                if (Double.compare(target.latitude, position.latitude) == 0
                        && Double.compare(target.longitude, position.longitude) == 0) {
                    return true;
                }
                if (listener != null) {
                    listener.onChanged(this);
                }
            }
        }
        return true;
    }

    /**
     * Only other RecommendPoiBubble instances are ordered, by screen X; equal X still returns -1.
     * Everything else compares as 0.
     */
    @Override
    public int compareTo(MapOverlay params) {
        if (this != params && params != null &&
                params instanceof RecommendPoiBubble) {
            return getX() > params.getX() ? 1 : -1;
        }
        return 0;
    }

    public void setMarkerVisible(boolean isVisible) {
        if (marker != null) {
            marker.setVisible(isVisible);
        }
    }

    @Override
    public void apply() {
        if (appliedDirection == direction) {
            return;
        }
        clear();
        rebuild();
        appliedDirection = direction;
    }
}
