package elvonia;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.BaseMarker;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import markerbase.BaseMarkerManager;

/**
 * Keeps the around markers on the map, at most one of them shown as selected with its own icon and
 * z-index.
 */
public class ElvoNiaManager extends BaseMarkerManager {
    public static final String TAG = "XElvoNia";
    public MarkerItem selectedMarker = null;
    public List<MarkerItem> markers;
    public OnMarkerSelectedListener listener;
    public List<HeatInfoResult.MarkerPoints> markerPoints;
    public Drawable normalDrawable;
    public Drawable selectedDrawable;

    // Set when markers were created before the normal icon had loaded
    public boolean pendingRebuild;

    /**
     * Creating markers before the normal icon loads would give them the layout's default image;
     * when the icon arrives they are all rebuilt from the last point list.
     */
    public final CustomTarget<Drawable> normalTarget = new CustomTarget<Drawable>() {

        @Override
        public void onResourceReady(@NonNull Drawable resource,
                                    @Nullable Transition<? super Drawable> transition) {
            normalDrawable = resource;
            if (pendingRebuild && markers != null) {
                clearMarkers();
                // Rebuilds from markerPoints, so it assumes updateMarkers stored the list before
                // the load finished.
                for (HeatInfoResult.MarkerPoints points : markerPoints) {
                    markers.add(createMarkerFrom(points));
                }
                pendingRebuild = false;
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }
    };

    public final CustomTarget<Drawable> selectedTarget = new CustomTarget<Drawable>() {
        @Override
        public void onResourceReady(@NonNull Drawable resource,
                                    @Nullable Transition<? super Drawable> transition) {
            selectedDrawable = resource;
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }
    };

    public ElvoNiaManager(Context context,
                               BaseMarkerManager.MapProvider mapProvider) {
        super(context, mapProvider);
        markers = new ArrayList<>();
    }

    public static class MarkerItem {
        public String labelType;
        public String aroundId;
        public BaseMarker marker;

        public void setLabelType(String labelType) {
            this.labelType = labelType;
        }

        public void setAroundId(String aroundId) {
            this.aroundId = aroundId;
        }

        public void setMarker(BaseMarker marker) {
            this.marker = marker;
        }
    }

    public interface OnMarkerSelectedListener {

        void onMarkerSelected(MarkerItem item);

    }

    public final void clearDrawables() {
        normalDrawable = null;
        selectedDrawable = null;
    }

    /**
     * After release, markers is null, and the paths that add to it without a check would throw.
     */
    public void release() {
        if (markers != null) {
            clearMarkers();
            markers = null;
            listener = null;
        }
    }

    public void updateMarkers(final List<HeatInfoResult.MarkerPoints> points,
                              OnMarkerSelectedListener listener, Handler mainHandler) {
        this.listener = listener;
        final List<MarkerItem> newMarkers = new ArrayList<>();
        // The listener is stored before this check, so even an empty update replaces it.
        if (points == null || points.size() <= 0 || mapProvider == null
                || mapProvider.getMap() == null) {
            return;
        }

        clearDrawables();
        this.markerPoints = points;

        clearDrawables();
        // Both icon URLs are taken from the first point only; every marker shares them.
        HeatInfoResult.MarkerPoints point = points.get(0);
        Glide.with(context)
                .load(point.iconNormalUrl)
                .into(normalTarget);

        Glide.with(context)
                .load(point.iconSelectedUrl)
                .into(selectedTarget);

        // The 300 ms delay gives the icons a chance to load before markers are built; any marker
        // built without one sets pendingRebuild.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (markers == null) {
                    return;
                }
                for (HeatInfoResult.MarkerPoints point : points) {
                    LatLng ll = new LatLng(point.markerLat, point.markerLng);
                    // The selected marker and markers already at the same position are reused, not
                    // recreated, so unchanged points keep their map markers.
                    if (selectedMarker != null && ll.equals(selectedMarker.marker.getPosition())) {
                        newMarkers.add(selectedMarker);
                        markers.remove(selectedMarker);
                    } else {
                        MarkerItem ar = findMarkerAt(ll);
                        if (ar != null) {
                            newMarkers.add(ar);
                            markers.remove(ar);
                        } else {
                            // Only the last newly created marker's check decides the flag, which
                            // is read when the normal icon arrives.
                            pendingRebuild = normalDrawable == null;
                            MarkerItem m =
                                    createMarkerFrom(point);
                            newMarkers.add(m);
                        }

                    }
                }

                // Reused items were removed from the list above, so this removes only markers
                // whose points are gone.
                clearMarkers();
                Logger.info(
                        TAG, "add all mNewAroundMarkers :" + newMarkers.size());
                markers.addAll(newMarkers);

            }
        }, 300);
    }

    public final MarkerItem findMarkerAt(LatLng ll) {
        if (markers == null || markers.size() <= 0 || ll == null) {
            return null;
        }

        for (MarkerItem range : markers) {
            if (range.marker != null && range.marker.getPosition().equals(ll)) {
                return range;
            }
        }

        return null;
    }

    /**
     * Swaps the selected marker back to the normal icon, centred anchor and z-index 73.
     */
    public void deselect() {
        if (selectedMarker != null) {
            selectedMarker.marker.remove();
            if (null != markers) {
                markers.remove(selectedMarker);
            }
            LatLng ll = selectedMarker.marker.getPosition();
            MarkerItem normalMarker =
                    createMarker(ll, selectedMarker.labelType, selectedMarker.aroundId, normalDrawable,
                            0.5f, 0.5f, 73);
            // Adds without a null check, so this throws after release.
            markers.add(normalMarker);
            selectedMarker = null;
        }
    }

    public final MarkerItem createMarkerFrom(
            HeatInfoResult.MarkerPoints point) {
        // Normal markers are centred on the point (anchor 0.5, 0.5) at z-index 73; selected ones
        // sit bottom-centre at 74.
        LatLng ll = new LatLng(point.markerLat, point.markerLng);
        return createMarker(ll, point.labelType, point.aroundId, normalDrawable, 0.5f, 0.5f, 73);
    }

    public final MarkerItem createMarker(final LatLng ll, String labelType, String aroundId,
                                         Drawable drawable, float anchorU, float anchorV, int zIndex) {
        final MarkerItem result = new MarkerItem();
        result.setLabelType(labelType);
        result.setAroundId(aroundId);

        result.setMarker(new ElvoNia.Builder()
                .setContext(context)
                .setDidiMap(mapProvider.getMap())
                .setPosition(ll)
                .setZIndex(zIndex)
                .setAnchor(anchorU, anchorV)
                .setDrawable(drawable)
                .setClickListener(new ElvoNia.ClickListener() {
                    @Override
                    public void onClick(BaseMarker marker) {
                        // A click on the marker already selected is ignored, so the listener fires
                        // only for a new selection.
                        if (marker != null && selectedMarker != null && selectedMarker.marker != null) {
                            boolean clickedMySelectedMarker = marker.getPosition().equals(selectedMarker.marker.getPosition());
                            if (clickedMySelectedMarker) {
                                return;
                            }
                        }
                        if (listener != null) {
                            listener.onMarkerSelected(result);
                        }
                    }
                }).build().createMarker());

        return result;
    }

    public void clearMarkers() {
        Logger.info(
                TAG, "clearElvoNia ");
        if (markers != null && markers.size() > 0) {
            for (MarkerItem range : markers) {
                if (range != null && range.marker != null) {
                    // Markers at the selected marker's position are left on the map, yet the list
                    // is still cleared, so the selected marker lives on only through
                    // selectedMarker.
                    if (selectedMarker == null || selectedMarker.marker == null || !range.marker.getPosition().equals(selectedMarker.marker.getPosition())) {
                        range.marker.remove();
                    }
                }
            }
            markers.clear();
        }
    }

    /**
     * Adds a new selected marker without removing the old map marker, so the caller must have
     * removed it first.
     */
    public void refreshSelectedMarker() {
        if (selectedMarker != null) {
            LatLng latLng = selectedMarker.marker.getPosition();
            selectedMarker =
                    createMarker(latLng, selectedMarker.labelType, selectedMarker.aroundId,
                            selectedDrawable, 0.5f, 1f, 74);
            markers.add(selectedMarker);
        }
    }

    public void selectMarker(MarkerItem marker) {
        if (selectedMarker != null) {
            deselect();
        }

        if (null != markers) {
            markers.remove(marker);
        }
        // The old map marker is removed but its position is still read on the next line to place
        // the selected one.
        marker.marker.remove();
        selectedMarker =
                createMarker(marker.marker.getPosition(), marker.labelType, marker.aroundId,
                        selectedDrawable, 0.5f, 1f, 74);
        markers.add(selectedMarker);
    }
}
