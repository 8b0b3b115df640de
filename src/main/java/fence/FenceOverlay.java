package fence;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.BaseMarker;
import com.didi.map.outer.model.BasePolygonOptions;
import com.didi.map.outer.model.BasePolygon;
import com.didi.sdk.foundation.map.R;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult;

import java.util.ArrayList;
import java.util.List;

import overlay.BaseOverlay;
import util.DisplayUtil;
import util.FenceLog;

import support.FenceReporter;
import support.GeoUtil;

/**
 * 推荐上车区管理类
 */
public class FenceOverlay extends BaseOverlay {

    public static final String TAG = "XFenceMarker";

    /**
     * 上车区列表
     */
    public final List<FenceItem> fences;

    public float radius = 7;

    /**
     * 选中的围栏/上车点
     */
    public FenceItem selectedFence = null;
    public String selectedFenceId;

    public FenceOverlay(Context context, Config mapConfig) {
        super(context, mapConfig);
        fences = new ArrayList<>();
    }

    @Override
    public boolean showAt(LatLng latLng, DidiMap didiMap) {
        // The list holds the given point first, then for each fence with a center, that center
        // followed by its mirror about the given point. It is drawn only when latLng is non-null,
        // and the method returns true either way.
        List<LatLng> points = new ArrayList<>();
        if (latLng != null) {
            points.add(latLng);
            for (FenceItem fence : fences) {
                LatLng point = fence.getCenter();
                if (point != null) {
                    points.add(point);
                    points.add(GeoUtil.mirrorPoint(point, latLng));
                }
            }
            drawLines(points, didiMap);
        }
        return true;
            }



    /**
     * 上车区是否为空
     * @return true不为空，false为空
     */
    public boolean hasFences() {
        return fences != null && fences.size() > 0;
    }

    /**
     * 选中围栏
     *
     * @param selectedFence 选中的围栏对象
     */
    public void selectFence(FenceItem selectedFence) {
        // A null argument is ignored and the current selection stays.
        if (selectedFence != null) {
            this.selectedFence = selectedFence;
            this.selectedFenceId = FenceItem.fenceIdOf(selectedFence);
        }
    }

    /**
     * 根据经纬度查找上车区
     *
     * @param ll 经纬度
     */
    public FenceItem findFenceAt(LatLng ll) {
        // The first fence whose polygon contains the point wins, so overlapping fences resolve in
        // list order. Returns null for a null point or when no fence matches.
        if (ll != null && fences != null && fences.size() > 0) {
            for (FenceItem fenceItem : fences) {
                if (fenceItem == null) {
                    continue;
                }

                BasePolygon polygon = fenceItem.getPolygon();
                if (polygon == null) {
                    continue;
                }

                if (GeoUtil.isInside(ll.latitude, ll.longitude, polygon.getPoints(), true)) {
                    return fenceItem;
                }
            }
        }

        return null;
    }

    /**
     * 更新或展示上车点
     */
    public void showFenceMarkers(final List<HeatInfoResult.RecommendFence> newFences, final FenceClickListener listener) {
        // A null or empty list leaves the current fences untouched. Otherwise the result replaces
        // them: kept, rebuilt and new items go into validFences, and whatever remains in fences
        // afterwards is removed from the map by clearFences.
        if (newFences != null && newFences.size() > 0) {
            List<FenceItem> validFences = new ArrayList<>();
            StringBuilder tuuids = new StringBuilder();
            StringBuilder fuuids = new StringBuilder();
            for (HeatInfoResult.RecommendFence newFence : newFences) {
                if (newFence == null){
                    continue;
                }
                FenceLog.info(TAG,"showFenceMarkers fenceid=" + newFence.fenceID + " taskUuid=" + newFence.taskUuid);
                // The ids of every non-null entry are gathered in input order, with no separator,
                // including entries that are later dropped, and reported once after the loop.
                tuuids.append(newFence.taskUuid);
                fuuids.append(newFence.fenceID);
                FenceItem validFence = findFenceItem(newFence);
                if (validFence != null) {
                    boolean changed = isContentChanged(validFence, newFence);
                    if (!changed) {
                        // 内容没有改变，保留
                        FenceLog.info(TAG, "no content changed");
                        validFences.add(validFence);
                        // Taking the unchanged item out of fences means clearFences below will not
                        // remove its marker and polygon, so it survives the update as is.
                        fences.remove(validFence);
                        continue;
                    }
                    // 内容有改变，移除
                    FenceLog.info(TAG, "content changed remove fence and marker ");
                    // A changed fence is removed from the map right away and rebuilt below under
                    // the same id.
                    validFence.remove();
                    fences.remove(validFence);
                }

                final FenceItem newFenceItem = new FenceItem();
                newFenceItem.setFenceId(newFence.fenceID);
                newFenceItem.setTaskUuid(newFence.taskUuid);
                newFenceItem.setDescription(newFence.description);
                if (newFence.centerPoint != null) {
                    newFenceItem.setCenter(new LatLng(newFence.centerPoint.latitude, newFence.centerPoint.longitude));
                }
                boolean selected = false;
                // The marker and its selection state are only built when the entry has a center
                // and the map is available. Without them, the item keeps just its polygon and is
                // never selected.
                if (newFence.centerPoint != null && mapConfig != null && mapConfig.getMap() != null) {
                    BubbleBitmapParams bubbleParams = new BubbleBitmapParams.Builder()
                            .context(context)
                            .map(mapConfig.getMap())
                            .scale(GeoUtil.fenceScale(radius))
                            .position(new LatLng(newFence.centerPoint.latitude, newFence.centerPoint.longitude))
                            .title(newFence.description)
                            .clickListener(new DidiMap.OnBaseMarkerClickListener() {
                                @Override
                                public boolean onMarkerClick(BaseMarker marker) {
                                    if (listener != null) {
                                        listener.onFenceClick(newFenceItem);
                                    }
                                    return false;
                                }
                            }).build();
                    newFenceItem.setBubbleParams(bubbleParams);
                    // Selection follows the stored id rather than the old item, so a fence that
                    // was selected before the update stays highlighted after it is rebuilt.
                    if (!TextUtils.isEmpty(selectedFenceId)) {
                        selected = TextUtils.equals(selectedFenceId, newFence.fenceID);
                    }

                    BaseMarker marker = selected ? bubbleParams.selectedMarker() : bubbleParams.marker();
                    if(selected) {
                        this.selectedFence = marker != null ? newFenceItem : null;
                    }
                    if (marker == null) {
                        FenceLog.warn(TAG, "showFenceMarkers marker is null");
                        // With no marker the item is skipped and never added to validFences, so
                        // it is not kept as selectedFence either.
                        continue;
                    }
                    newFenceItem.setMarker(marker);
                }
                List<LatLng> vertexList = newFence.fenceVertexList;
                if (vertexList != null && vertexList.size() > 0) {
                    BasePolygon poly = buildPolygon(newFence.fenceVertexList);
                    FenceLog.info(TAG, "addFence fenceId= " + newFence.fenceID);
                    newFenceItem.setPolygon(poly);
                    // A selected fence gets the selected colors. Every other fence keeps the
                    // unselected colors set in buildPolygon.
                    if (selected && poly != null) {
                        poly.setFillColor(
                                context.getResources().getColor(R.color.xmap_fence_bg_selected_color));
                        poly.setStrokeColor(context.getResources().getColor(R.color.xmap_fence_selected_color));
                    }
                }

                validFences.add(newFenceItem);
            }
            FenceReporter.report(tuuids.toString(), fuuids.toString());
            // This must run before addAll. It removes only the leftovers, meaning old fences
            // missing from the new list, and clears the selection if one of them was selected.
            clearFences();
            fences.addAll(validFences);
        }
    }

    /**
     * Returns the first stored item with the same id. newFence must not be null, which the caller
     * ensures.
     */
    public final FenceItem findFenceItem(HeatInfoResult.RecommendFence newFence) {
        if (this.fences != null && this.fences.size() > 0) {
            for (FenceItem fence : this.fences) {
                if (TextUtils.equals(fence.getFenceId(), newFence.fenceID)) {
                    return fence;
                }
            }
        }

        return null;
    }

    /**
     * Only the description is compared, and only when the ids match. A change to the center or the
     * vertices alone does not count as changed, so the old marker and polygon are kept.
     */
    public final boolean isContentChanged(FenceItem fenceItem, HeatInfoResult.RecommendFence recommendFence) {
        if (fenceItem != null && recommendFence != null && TextUtils.equals(FenceItem.fenceIdOf(fenceItem), recommendFence.fenceID)) {
            return !TextUtils.equals(fenceItem.getDescription(), recommendFence.description);
        }
        return false;
    }

    /**
     * 清除上车点
     */
    public void clearFences() {
        if (fences != null && fences.size() > 0) {
            synchronized (fences) {
                for (FenceItem fenceItem : fences) {
                    if (fenceItem != null) {
                        FenceLog.info(TAG, "remove fenceand marker fenceId= " + FenceItem.fenceIdOf(fenceItem));
                        fenceItem.remove();
                        // Clearing the selection here stops selectedFence from pointing at an item
                        // whose marker and polygon are already gone. selectedFenceId is kept, so a
                        // later update can select the same id again.
                        if (selectedFence != null && selectedFence == fenceItem) {
                            clearSelectedFence();
                        }
                    }
                }
            }

            fences.clear();
        }
    }

    /**
     * 多边形 polygon
     *
     * @return Polygon
     */
    public BasePolygon buildPolygon(List<LatLng> vertices) {
        // Returns null when there is no context or map, and callers store that null as the item's
        // polygon.
        if (context == null || mapConfig == null || mapConfig.getMap() == null) {
            return null;
        }

        BasePolygonOptions options = new BasePolygonOptions()
                .addAll(vertices)
                .zIndex(70)
                .fillColor(context.getResources().getColor(R.color.xmap_fence_bg_unselected_color))
                .strokeWidth(DisplayUtil.dipToPx(context, 1.5f))
                .strokeColor(context.getResources().getColor(R.color.xmap_fence_unselected_color));
        BasePolygon uc = mapConfig.getMap().addBasePolygon(options);
        // The scale comes from radius at build time, so setRadius only affects polygons and
        // bubbles built afterwards.
        uc.setScale(GeoUtil.fenceScale(radius));
        return uc;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void hideAllFences() {
        if (hasFences()) {
            for (FenceItem fence : this.fences) {
                if (fence != null && fence.getPolygon() != null) {
                    fence.getPolygon().setVisible(false);
                }

                if (fence != null && fence.getMarker() != null) {
                    fence.getMarker().setVisible(false);
                }
            }
        }
    }

    public void showAllFences() {
        if (hasFences()) {
            for (FenceItem fence : this.fences) {
                if (fence != null && fence.getPolygon() != null) {
                    fence.getPolygon().setVisible(true);
                }

                if (fence != null && fence.getMarker() != null) {
                    fence.getMarker().setVisible(true);
                }
            }
        }
    }

    public boolean isFirstFenceVisible() {
        // Only the first fence's marker is checked. This relies on show and hide always changing
        // all fences together.
        return hasFences() && this.fences.get(0).getMarker() != null
                && this.fences.get(0).getMarker().isVisible();
    }

    public void clearSelectedFence() {
        this.selectedFence = null;
    }

    /**
     * 取消选中上车点
     */
    public void deselectFence()  {
        if(selectedFence != null) {
            // 切换颜色
            if (selectedFence.getPolygon() != null) {
                selectedFence.getPolygon()
                        .setFillColor(context.getResources().getColor(R.color.xmap_fence_bg_unselected_color));
                selectedFence.getPolygon()
                        .setStrokeColor(context.getResources().getColor(R.color.xmap_fence_unselected_color));
            }

            // Switches back to the unselected marker; setMarker removes the old one from the map
            // first.
            if (selectedFence.getBubbleParams() != null) {
                selectedFence
                        .setMarker(selectedFence.getBubbleParams().marker());
            }
            selectedFence = null;
        }

        // Clearing the id keeps later updates from re-selecting this fence.
        selectedFenceId = "";
    }

    public static class FenceItem {
        public BubbleBitmapParams bubbleParams;
        public String description;
        public BaseMarker marker;
        public String taskUuid;
        public BasePolygon polygon;
        public LatLng center;
        public String fenceId;


        public static String fenceIdOf(FenceItem fenceItem) {
            return fenceItem.fenceId;
        }

        public void setCenter(LatLng latLng) {
            this.center = latLng;
        }

        public LatLng getCenter() {
            return center;
        }

        public BasePolygon getPolygon() {
            return polygon;
        }

        public void setMarker(BaseMarker marker) {
            // The previous marker is removed from the map before being replaced, so swapping
            // markers never leaves a stale one behind.
            if (this.marker != null){
                this.marker.remove();
                this.marker = null;
            }

            this.marker = marker;
        }

        public void setFenceId(String fenceId) {
            this.fenceId = fenceId;
        }

        public void setPolygon(BasePolygon polygon) {
            this.polygon = polygon;
        }

        public BaseMarker getMarker() {
            return marker;
        }

        public String getDescription() {
            return description;
        }

        public void setBubbleParams(BubbleBitmapParams bubbleParams) {
            this.bubbleParams = bubbleParams;
        }

        /**
         * Takes the marker and polygon off the map but keeps the references, so the item must not
         * be shown again afterwards.
         */
        public void remove() {
            if (marker != null) {
                FenceLog.info(TAG, "inner remove  marker fenceId= " + this.fenceId);
                marker.remove();
            }

            if (polygon != null) {
                FenceLog.info(TAG, "inner remove polygon fenceId= " + this.fenceId);
                polygon.remove();
            }
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTaskUuid(String taskUuid) {
            this.taskUuid = taskUuid;
        }

        public String getTaskUuid() {
            return taskUuid;
        }

        public BubbleBitmapParams getBubbleParams() {
            return bubbleParams;
        }

        public String getFenceId() {
            return fenceId;
        }
    }

    public interface FenceClickListener {
        void onFenceClick(FenceItem item);
    }
}
