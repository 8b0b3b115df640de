package w9;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Polygon;
import com.didi.map.outer.model.PolygonOptions;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.outer.model.Polyline;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.driver.utils.GeoUtils;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.List;

import util.CollectionUtil;
import n8.Logger;

public class Fence {
    public static final String TAG = "XiaoShenCheFence";
    public final List<LatLng> points = new ArrayList<>();
    public long fenceId = -1L;
    public DidiMap map;
    public boolean inFence;
    public boolean initialized;
    public Polyline fenceArea;
    public Polygon polygon;
    public FenceListener listener;
    public Context context;
    public static final int MAX_FENCE_POINTS = 70;

    public Fence(@NonNull Context context, @NonNull DidiMap map) {
        this.context = context;
        this.map = map;
    }

    public final int getFillColor(Context context, boolean isNightModel) {
        return context.getResources().getColor(isNightModel ? R.color.maprouter_xiao_shen_che_fence_fill_color_night : R.color.maprouter_xiao_shen_che_fence_fill_color_day);
    }

    public final int getStrokeColor(Context context, boolean isNightModel) {
        return context.getResources().getColor(isNightModel ? R.color.maprouter_xiao_shen_che_fence_stroke_color_night : R.color.maprouter_xiao_shen_che_fence_stroke_color_day);
    }

    /**
     * Always clears the previously drawn overlays first, so repeated calls never stack duplicate
     * outlines or fills on the map.
     */
    public void showFence(boolean isNightMode) {
        hideFence();
        if (map == null || points.size() == 0) {
            Logger.info(TAG, "showFence, mDidiMap == null or mFenceList.size() = 0");
            return;
        }

        // 虚线轮廓
        PolylineOptions options = new PolylineOptions();
        options.lineType(1);
        options.texture("fence_area_dotted_line_point.png", "", 1);
        options.width(2.0F);
        options.addAll(points);

        PolygonOptions polygonOptions = new PolygonOptions();

        polygonOptions.fillColor(Color.parseColor("#1A94DADE"));//内部
        polygonOptions.strokeColor(Color.parseColor("#00000000"));//边界
        polygonOptions.addAll(points);

        // Both overlay handles are kept so that hideFence can remove them later.
        fenceArea = map.addPolyline(options);
        polygon = map.addPolygon(polygonOptions);

        Logger.info(TAG, "showFence: mFenceId = " + fenceId);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    /**
     * Resets the fence to its unset state: the id goes back to -1, and initialized is cleared so
     * the next setFence starts fresh without a spurious change event.
     */
    public void removeFence() {
        Logger.info(TAG, "removeFence: mFenceId = " + fenceId);

        hideFence();
        fenceId = -1L;
        points.clear();
        listener = null;
        initialized = false;
    }

    public void updateLocation(DIDILocation location) {
        if (listener == null || location == null) {
            return;
        }

        // With no points there is no fence to test against, so locations are ignored and the
        // initialized state is kept.
        if (CollectionUtil.isEmpty(points)) {
            return;
        }

        // The last argument is passed as true with the closed point list built by setFence.
        boolean currentIsInFence = GeoUtils.isPointInFence(location.getLatitude(), location.getLongitude(), points, true);
        // On the first location after setFence or removeFence, the current side is recorded
        // without notifying, so the listener hears only real crossings and never the starting
        // state.
        if (!initialized) {
            inFence = currentIsInFence;
            initialized = true;
        }
        // The listener is called before inFence is updated, so it sees the new state as its
        // argument while the field still holds the old one.
        if (inFence != currentIsInFence) {
            listener.onInFenceChanged(currentIsInFence);
            inFence = currentIsInFence;
            Logger.info(TAG, "startLocationCalculate: mFenceId = " + fenceId + ", mCurrentIsInFence = " + inFence);
        }
    }

    /**
     * Copies the given points and then appends the first one again, so the stored outline is
     * closed with matching first and last coordinates; with three corners the list holds four
     * points. An empty list stays empty, and the previous points are always dropped first.
     */
    public void setFence(long fenceId, List<LatLng> points, FenceListener listener) {
        this.fenceId = fenceId;
        this.points.clear();
        //边界闭合，首尾坐标一致
        this.points.addAll(points);
        if (!CollectionUtil.isEmpty(points)) {
            this.points.add(points.get(0));
        }
        this.listener = listener;
        initialized = false;
    }

    /**
     * Safe to call repeatedly; each handle is nulled after removal so it is never removed twice.
     */
    public void hideFence() {
        Logger.info(TAG, "hideFence: mFenceId = " + fenceId);

        if (fenceArea != null) {
            fenceArea.remove();
            fenceArea = null;
        }
        if (polygon != null) {
            polygon.remove();
            polygon = null;
        }
    }
}
