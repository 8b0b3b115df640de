package departure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.sdk.map.mappoiselect.R;
import com.sdk.poibase.model.RpcPoi;

import text.TextSplitter;
import tracking.PoiTracker;
import util.DensityUtils;
import util.MapConfig;
import util.SizeUtils;
import util.ViewUtils;
import locale.LocaleHelper;
import sensing.SensingCircle;

/**
 * 推荐上车点标记。
 */
public class DepartureMarker implements ScreenPositioned, Map.OnMarkerClickListener {

    /**
     * 标记点点击回调。
     */
    public interface Callback {

        /**
         * 点击标记点且地图中心不在该标记点上时的回调。
         * @param marker 推荐标记点。
         */
        void onChanged(DepartureMarker marker);
    }

    /**
     * 推荐上车点标记的标签。
     */
    public static final String RECOMMEND_MARKER_TAG = "recommend_marker_tag";

    public RpcPoi poi;

    public int direction;
    public float density;
    public View view;
    public Map map;
    public Context context;
    public Marker marker;
    public LatLng position;
    public boolean selected;
    public boolean enabled;
    public boolean pulseEnabled;
    public String departureName;
    public SensingCircle sensingCircle;
    public Callback listener;
    public int appliedDirection;
    /**
     * Horizontal anchor distance in dp from the bitmap edge, converted with density.
     */
    public final float anchorOffset = 6.0f;
    public PointF screenPoint = null;
    public float width = 0f;
    public float height = 0f;
    public boolean visible = true;
    public float anchorX = 0;
    public boolean nameVisible = true;

    public DepartureMarker(Context context, Map map) {
        this.context = context;
        this.map = map;
        enabled = true;
        direction = 1;
        appliedDirection = 1;
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void apply() {
        // The marker is rebuilt only when the requested direction differs from the one last drawn,
        // which lets setDirectionOnly batch changes.
        if (appliedDirection == direction) {
            return;
        }
        removeMarker();
        createMarker();
        appliedDirection = direction;
    }

    @Override
    public int getDirection() {
        return direction;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public double getX() {
        // Until a screen point is computed, the marker reports the origin.
        if (screenPoint == null) {
            return 0;
        }
        // Direction 0 means the label extends to the left of the point, so the left edge is the
        // point minus the width.
        if (direction == 0) {
            return screenPoint.x - width;
        }
        return screenPoint.x;
    }

    @Override
    public double getY() {
        if (screenPoint == null) {
            return 0;
        }
        return screenPoint.y;
    }

    public void setPoi(RpcPoi poi) {
        this.poi = poi;
    }

    public void removeMarkerFromMap() {
        if (marker != null) {
            if (map != null) {
                map.remove(marker);
            }
            marker = null;
        }
    }

    public double getLongitude() {
        if (position != null) {
            return position.longitude;
        }
        return 0;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean hasMarker() {
        return marker != null;
    }

    public void setDepartureName(String departureName) {
        this.departureName = departureName;
    }

    public void clearSensingCircle() {
        if (sensingCircle != null) {
            if (sensingCircle.isRunning()) {
                sensingCircle.stop();
            }
        }
        // The reference is dropped even when the circle was not running.
        sensingCircle = null;
    }

    public void setNameVisible(final boolean nameVisible) {
        this.nameVisible = nameVisible;
        if (marker != null) {
            if (view != null) {
                final TextView nameTv = view.findViewById(R.id.recommend_departure_name);
                if (nameTv != null) {
                    nameTv.setVisibility(nameVisible ? View.VISIBLE : View.GONE);
                    // The name view's visibility changes the bitmap size, so the bitmap is
                    // captured again and width, height and anchor are recomputed before the icon
                    // is replaced.
                    Bitmap bitmap = ViewUtils.captureBitmap(view);
                    // If capture fails, the marker keeps its old icon and anchor, but the
                    // visibility change on the view remains.
                    if (bitmap == null) {
                        return;
                    }
                    width = bitmap.getWidth();
                    height = bitmap.getHeight();
                    // The anchor is a fraction of the bitmap, so a fixed 6dp offset is divided by
                    // the measured width; for example 6dp at density 2 on a 120px-wide bitmap
                    // gives 12/120 = 0.1.
                    anchorX = anchorOffset * density / width;
                    // The vertical anchor sits 7.2dp below the top edge, scaled to a fraction of
                    // the bitmap height.
                    float anchorY = 7.2f * density / height;
                    // Direction 0 uses the left layout, so the anchor is mirrored from the right
                    // edge, turning 0.1 into 0.9.
                    if (direction == 0) {
                        anchorX = 1f - anchorX;
                    }
                    marker.setAnchor(anchorX, anchorY);
                    marker.setIcon(
                                    nameTv.getContext(),
                                    BitmapDescriptorFactory.fromBitmap(bitmap));
                }
            }
        }
    }

    public void updateScreenPoint() {
        if (position != null) {
            screenPoint = map.getProjection().toScreenLocation(position);
        }
    }

    @SuppressLint("InflateParams")
    public void createMarker() {
        // Direction 0 selects the left-hand layout; any other value selects the right-hand one.
        boolean isLeft = direction == 0;
        int layoutResId;
        if (isLeft) {
            layoutResId = R.layout.mappoiselect_v_recommend_departure_left;
        } else {
            layoutResId = R.layout.mappoiselect_v_recommend_departure_right;
        }
        view = LayoutInflater.from(context).inflate(layoutResId, null);
        final ImageView iv = view.findViewById(R.id.recommend_departure_image);
        final TextView tv = view.findViewById(R.id.recommend_departure_name);
        if (MapConfig.isSplitTextEnabled()) {
            String[] lines = TextSplitter.splitTwoLines(departureName);
            if (lines == null) {
                tv.setText("");
            } else if (lines.length == 1) {
                tv.setWidth(DensityUtils.dp2px(tv.getContext(), 94));
                tv.setText(lines[0]);
                tv.setGravity(Gravity.LEFT);
            } else {
                // A second line equal to "y" leaves the width unconstrained; any other second line
                // fixes the width to 94dp like the single-line case.
                if (lines[1].equals("y")) {
                    tv.setText(lines[0]);
                } else {
                    tv.setWidth(DensityUtils.dp2px(tv.getContext(), 94));
                    tv.setText(lines[0]);
                }
                tv.setGravity(Gravity.LEFT);
            }
        } else {
            // A one-element array lets wrapText report the line count back; more than one line is
            // left-aligned.
            int[] lineCount = new int[]{0};
            tv.setText(TextSplitter.wrapText(departureName, lineCount));
            if (lineCount[0] > 1) {
                tv.setGravity(Gravity.LEFT);
            } else {
                tv.setGravity(Gravity.CENTER);
            }
        }
        // For the en-US language tag the name stays INVISIBLE rather than GONE, so it still takes
        // up space in the captured bitmap.
        if (LocaleHelper.getInstance().getLanguageTag().equals("en-US")) {
            tv.setVisibility(View.INVISIBLE);
        } else {
            tv.setVisibility(View.VISIBLE);
        }
        Bitmap bitmap = ViewUtils.captureBitmap(view);
        // Without a bitmap no marker is added, and the pulse circle is left as it was.
        if (bitmap == null) {
            return;
        }
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        MarkerOptions options = new MarkerOptions();
        options.draggable(false);
        options.position(position).icon(
                        BitmapDescriptorFactory.fromBitmap(bitmap));
        // The z-index is taken from a 6dp pixel value so the marker draws above lower layers.
        options.zIndex(SizeUtils.dpToPx(6));
        anchorX = anchorOffset * density / width;
        float anchorY = 7.2f * density / height;
        if (direction == 0) {
            anchorX = 1f - anchorX;
        }
        options.anchor(anchorX, anchorY);

        if (map != null) {
            Marker markerTmp = map.addMarker(
                    RECOMMEND_MARKER_TAG, options);
            // The field is assigned even when addMarker returns null, so hasMarker() then reports
            // false.
            marker = markerTmp;
            if (markerTmp != null) {
                marker.setOnMarkerClickListener(this);
                marker.bringToFront();
            }
        }
        // The pulse state follows pulseEnabled on every rebuild, and a stale circle is cleared
        // otherwise.
        if (pulseEnabled) {
            startSensingCircle(position);
        } else {
            clearSensingCircle();
        }
    }

    public void setLatLng(double latitude, double longitude) {
        position = new LatLng(latitude, longitude);
        if (map == null) {
            // Without a map there is no projection, so the screen point falls back to (0, 0).
            screenPoint = new PointF();
        } else {
            screenPoint = map.getProjection().toScreenLocation(
                            position);
        }
        if (marker == null) {
            createMarker();
        } else {
            marker.setPosition(position);
        }
        // The marker was just created or moved with the current direction, so no later apply()
        // should rebuild it.
        appliedDirection = direction;
        // This is reported on every position update, including moves of an existing marker.
        PoiTracker.trackMarkerShow(getPoi());
    }

    public String getDepartureName() {
        return departureName;
    }

    public void showSensingCircle() {
        if (position == null) {
            return;
        }
        // This circle is shown once and is not stored, so clearSensingCircle does not stop it.
        SensingCircle circle =
                new SensingCircle(context, map,
                        R.color.mappoiselect_departure_sensing_circle,
                        SensingCircle.TIME_TRANSIEN_PERIOD,
                        48.0f);
        circle.startTransient(position);
    }

    public void removeMarker() {
        removeMarkerFromMap();
        clearSensingCircle();
    }

    public void setPulseEnabled(boolean pulseEnabled) {
        this.pulseEnabled = pulseEnabled;
    }

    public boolean isPulseEnabled() {
        return pulseEnabled;
    }

    public Callback getListener() {
        return listener;
    }

    @Override
    public boolean onMarkerClick(Marker clickedMarker) {
        if (map != null) {
            CameraPosition cameraOld = map.getCameraPosition();
            if (cameraOld != null) {
                // This local shadows the field; the field is the marker's own position, which is
                // assumed to be non-null here.
                LatLng position = cameraOld.target;
                if (position != null) {
                    // 地图中心已在该标记点上时不再回调
                    if (Double.compare(position.latitude,
                            this.position.latitude) == 0
                            && Double.compare(position.longitude,
                            this.position.longitude) == 0) {
                        // The click is consumed either way, so the map does not handle it further.
                        return true;
                    }
                    if (listener != null) {
                        listener.onChanged(this);
                    }
                    PoiTracker.trackMarkerChange(getPoi());
                }
            }
        }
        return true;
    }

    public RpcPoi getPoi() {
        return poi;
    }

    @Override
    public void setDirection(int direction) {
        if (this.direction == direction) {
            return;
        }
        this.direction = direction;
        // Unlike setDirectionOnly, this rebuilds immediately; appliedDirection is not updated
        // here.
        removeMarker();
        createMarker();
    }

    public Marker getMarker() {
        return marker;
    }

    public double getLatitude() {
        if (position != null) {
            return position.latitude;
        }
        return 0;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Rect getMarkerBounds() {
        return marker == null ? null : marker.getScreenRect();
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void startSensingCircle(LatLng at) {
        if (at == null) {
            return;
        }
        // Any running circle is stopped first so that only one pulse is tracked at a time.
        clearSensingCircle();
        sensingCircle = new SensingCircle(context, map);
        sensingCircle.start(at);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setMarkerVisible(final boolean visible) {
        if (marker != null) {
            marker.setVisible(visible);
        }
    }

    @Override
    public void setDirectionOnly(int direction) {
        // This only records the direction; apply() must be called to redraw.
        this.direction = direction;
    }

    @Override
    public int compareTo(ScreenPositioned other) {
        // Markers of other types, null, or the same instance compare as equal; otherwise the
        // result is never 0, so two markers with the same x are ordered only by argument order.
        if (this == other || other == null || !(other instanceof DepartureMarker)) {
            return 0;
        }
        return getX() > other.getX() ? 1 : -1;
    }
}
