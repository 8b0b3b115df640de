package heatmap;

import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.sdk.foundation.map.xmaprouter.XMaprouterView;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult;

import java.util.ArrayList;
import java.util.Iterator;

import logging.LogUtil;

/**
 * Keeps the dynamic price markers on a map view and reuses a marker whose title and color level
 * still match, instead of re-creating it.
 */
public class RenderController {
    public static final String TAG = "RenderController";

    public static final int Z_INDEX_DYNAMIC_PRICE = 10; // 动态加价 Marker 展示层级

    public final ArrayList<DynamicPriceMarker> markers = new ArrayList<>();
    /**
     * Scratch list, only filled during an update; after a call returns it is always empty.
     */
    public final ArrayList<DynamicPriceMarker> oldMarkers = new ArrayList<>();

    public static class DynamicPriceMarker {
        public Marker marker;
        public HeatInfoResult.DynamicPriceLabel label;
    }

    /**
     * Has the same effect as clearMarkers.
     */
    public void reset(XMaprouterView hotMapView) {
        clearMarkers(hotMapView);
    }

    public void clearMarkers(XMaprouterView hotMapView) {
        // A null view leaves the list untouched, so markers stay tracked until a later call passes
        // a view.
        if (hotMapView == null || markers == null || markers.size() == 0) {
            return;
        }

        for (DynamicPriceMarker pinMarker : markers) {
            if (pinMarker == null || pinMarker.marker == null) {
                continue;
            }
            pinMarker.marker.remove();
        }
        markers.clear();
    }

    public void addDynamicPriceMarkers(XMaprouterView hotMapView, ArrayList<HeatInfoResult.DynamicPriceLabel> labels) {
        if (hotMapView == null) {
            LogUtil.warn(TAG, "addDynamicPriceMarkers failed for hotMapView is null");
            return;
        }

        // Empty or null input counts as "show nothing" and clears the map.
        if (labels == null || labels.size() == 0) {
            LogUtil.info(TAG, "addDynamicPriceMarkers failed for labels is null");
            clearMarkers(hotMapView);
            return;
        }

        // Moves the current markers into the pool so each new label can claim at most one of them.
        oldMarkers.clear();
        oldMarkers.addAll(markers);
        markers.clear();

        for (int i = 0; i < labels.size(); i++) {
            HeatInfoResult.DynamicPriceLabel labelInfo = labels.get(i);
            // Labels without a location are skipped, never drawn.
            if (labelInfo == null || labelInfo.location == null) {
                continue;
            }
            // 使用原来的 Marker
            DynamicPriceMarker oldMarker = takeOldMarker(labelInfo);
            // A reused marker keeps its own stored label; only position, anchor and z-index are
            // refreshed.
            if (oldMarker != null && oldMarker.marker != null && oldMarker.label != null) {
                oldMarker.marker.setPosition(new com.didi.map.outer.model.LatLng(labelInfo.location.latitude,
                        labelInfo.location.longitude));
                oldMarker.marker.setAnchor(0.5f, 0.5f);
                oldMarker.marker.setZIndex(Z_INDEX_DYNAMIC_PRICE);
                markers.add(oldMarker);
            } else {
                //create
                Marker marker = hotMapView.addDynamicPriceMarker(labelInfo.bgColorLevel, labelInfo.title,
                        labelInfo.location);
                // If the view returns no marker, the label is silently dropped.
                if (marker != null) {
                    DynamicPriceMarker pinMarker = new DynamicPriceMarker();
                    pinMarker.label = labelInfo;
                    pinMarker.marker = marker;
                    markers.add(pinMarker);
                }
            }
        }

        // Anything not claimed above had no matching label and is removed from the map.
        if (oldMarkers.size() > 0) {
            for (DynamicPriceMarker pinMarker : oldMarkers) {
                if (pinMarker == null || pinMarker.marker == null) {
                    continue;
                }
                pinMarker.marker.remove();
            }
            oldMarkers.clear();
        }
    }

    // Removes and returns a previous marker with the same title and color level, if any.
    public final DynamicPriceMarker takeOldMarker(HeatInfoResult.DynamicPriceLabel labelInfo) {
        // An empty title never matches, so such labels always get a fresh marker.
        if (labelInfo == null || TextUtils.isEmpty(labelInfo.title)) {
            return null;
        }
        if (oldMarkers == null || oldMarkers.size() == 0) {
            return null;
        }
        Iterator<DynamicPriceMarker> iterator = oldMarkers.iterator();
        while (iterator.hasNext()) {
            DynamicPriceMarker marker = iterator.next();
            if (marker == null || marker.label == null || marker.marker == null
                    || TextUtils.isEmpty(marker.label.title)) {
                continue;
            }
            // Duplicate labels each take a separate old marker; the second gets a new one once the
            // pool runs out.
            if (marker.label.title.equals(labelInfo.title)
                    && marker.label.bgColorLevel == labelInfo.bgColorLevel) {
                // Removing from the pool stops the final cleanup loop from deleting a reused
                // marker.
                iterator.remove();
                return marker;
            }
        }
        return null;
    }
}
