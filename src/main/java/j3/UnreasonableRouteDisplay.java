package j3;

import android.graphics.Color;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.common.utils.CoordinateUtils;
import com.didi.hawiinav.outer.navigation.bubble.ReasonBitmapLoader;
import com.didi.hawiinav.outer.navigation.bubble.ReasonBitmapOption;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleBitmapFactory;
import com.didi.map.base.bubble.BubbleConfig;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.hawiinavsdk.R;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.BubbleOptions;
import com.didi.map.outer.model.LatLng;
import geo.Coordinate;
import routereason.ReasonInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 负责在地图上显示不合理路线原因气泡
 */
public class UnreasonableRouteDisplay {

    public static final byte DIRECTION_LB = 1;
    public static final byte DIRECTION_LT = 0;
    public static final byte DIRECTION_RB = 3;
    public static final byte DIRECTION_RT = 2;

    public static final String TAG = "ReasonForUnreasonableRouteDisplay";

    public final NavigationView navView;

    // 气泡可见的缩放级别边界
    public static int maxZoomLevel = 20;
    public static int minZoomLevel = 15;

    // 字体颜色：日间/夜间
    public static final int TEXT_COLOR_DAY = Color.parseColor("#000000");
    public static final int TEXT_COLOR_NIGHT = Color.parseColor("#EBF6FF");

    /**
     * 气泡背景资源：
     * [0] - 日间/夜间 [0：日间；1：夜间]；
     * [1] - 左上/右上/左下/右下 [0：左上；1：左下；2：右上；3：右下]
     */
    @DrawableRes
    public static final int[][] backgroundResources = {
            {
                    R.drawable.multi_traffic_regulations_bubble_day_left_3x,
                    R.drawable.multi_traffic_regulations_bubble_day_left_bottom_3x,
                    R.drawable.multi_traffic_regulations_bubble_day_right_3x,
                    R.drawable.multi_traffic_regulations_bubble_day_right_bottom_3x
            },
            {
                    R.drawable.multi_traffic_regulations_bubble_night_left_3x,
                    R.drawable.multi_traffic_regulations_bubble_night_left_bottom_3x,
                    R.drawable.multi_traffic_regulations_bubble_night_right_3x,
                    R.drawable.multi_traffic_regulations_bubble_night_right_bottom_3x
            }
    };

    /**
     * 气泡锚点偏移
     * 每个角落作为锚点
     */
    public static final float[][] anchorOffsets = {{1.0f, 1.0f}, {1.0f, 0.0f}, {0.0f, 1.0f}, {0.0f, 0.0f}};

    /**
     * 气泡方向（按角落索引）
     */
    public static final int[] cornerOrientations = {0, 3, 0, 3};

    // 原因气泡位图加载器
    public final ReasonBitmapLoader bitmapLoader;

    public boolean isBitmapLoaderRegistered = false;
    public boolean isScaleListenerRegistered = false;
    public boolean isDay = false;
    public boolean isFeatureEnabled = true;

    public final List<ReasonBubble> reasonBubbles = new ArrayList<>();
    // 待创建的原因气泡（当前禁用时暂存）
    public final HashMap<Long, ReasonInfo> pendingBubbles = new HashMap<>();

    public void setEnabled(boolean enabled) {
        // A repeated value does nothing, so no collision pass is triggered needlessly.
        if (isFeatureEnabled != enabled) {
            isFeatureEnabled = enabled;
            refreshBubbleVisibility(isFeatureEnabled);
        }
    }

    public final BubbleManager getBubbleManager() {
        DidiMap didiMap = getMap();
        if (didiMap != null) {
            // This assumes the map returned by the view is a DidiMapExt; any other map type fails
            // the cast.
            return ((DidiMapExt) didiMap).getBubbleManager();
        }
        return null;
    }

    public final void unregisterBubbleImprover() {
        if (!isBitmapLoaderRegistered) {
            return;
        }
        DidiMap didiMap = getMap();
        if (didiMap != null) {
            ((DidiMapExt) didiMap).getBubbleManager().unregisterBitmapLoader("ReasonForUnreasonableRouteBitmapLoader");
        }
        isBitmapLoaderRegistered = false;
    }

    public final void addBubbleToBubbleManager(Bubble bubble) {
        BubbleManager bubbleManager = getBubbleManager();
        if (bubbleManager != null) {
            bubbleManager.addBubble(bubble);
        }
    }

    // 设置所有气泡的可见性；可见时创建暂存的气泡，最后处理气泡碰撞
    public final void refreshBubbleVisibility(boolean visible) {
        for (ReasonBubble reasonBubble : reasonBubbles) {
            reasonBubble.bubble.setVisible(visible);
        }
        if (visible) {
            // Stashed reasons are created only when turning visible. The map is cleared
            // afterwards, so a reason whose bubble fails to build here is dropped, not retried.
            for (ReasonInfo reasonInfo : pendingBubbles.values()) {
                Bubble bubble = createBubbleIfCanShow(reasonInfo);
                if (bubble == null) {
                    continue;
                }
                ReasonBubble reasonBubble = new ReasonBubble();
                reasonBubble.reasonInfo = reasonInfo;
                reasonBubble.bubble = bubble;
                HWLog.log("addNavigationalReason", "reasonID:" + reasonBubble.reasonInfo.getReasonId() + "type:" + reasonBubble.reasonInfo.getType() + "trafficRegulationsType:" + reasonBubble.reasonInfo.getTrafficRegulationsType() + "actualLocation.lnglat:" + reasonBubble.reasonInfo.getStartPoint().longitude + "," + reasonBubble.reasonInfo.getStartPoint().latitude);
                reasonBubbles.add(reasonBubble);
            }
            // Clearing after the loop, not inside it, keeps the iteration over values() valid.
            pendingBubbles.clear();
        }
        // Collision handling runs after every visibility change so that overlapping bubbles are
        // resolved against the new set.
        BubbleManager bubbleManager = getBubbleManager();
        if (bubbleManager != null) {
            bubbleManager.handleBubbleCollision();
        }
    }

    public final OnMapScaleChangedListener scaleChangedListener;

    {
        scaleChangedListener = new OnMapScaleChangedListener() {
            @Override
            public void onScaleChanged(final ScaleChangedType scaleChangedType) {
                DidiMap didiMap = getMap();
                if (didiMap != null) {
                    int mapZoomLevel = (int) didiMap.getZoomLevel();
                    refreshOnScale(mapZoomLevel);
                }
            }
        };
    }

    // 地图缩放变化时更新气泡显示（根据可见等级控制）
    public final void refreshOnScale(int mapZoomLevel) {
        // The passed zoom level is not used here; visibility reads the zoom level from the map
        // again.
        updateBubbleVisibility();
        DidiMap didiMap = getMap();
        if (didiMap != null) {
            ((DidiMapExt) didiMap).getBubbleManager().handleBubbleCollision();
        }
    }

    /**
     * 内部数据结构：一个原因气泡及其关联信息
     */
    public static class ReasonBubble {
        // 原因信息
        @NonNull
        public ReasonInfo reasonInfo;
        // 地图上的气泡
        @NonNull
        public Bubble bubble;
    }

    public void setNightMode(boolean isDay) {
        if (this.isDay != isDay) {
            // The new mode is passed straight to rebuildBubbles, so the field is updated only
            // after the bubbles exist.
            rebuildBubbles(isDay);
            this.isDay = isDay;
        }
    }

    // 按日夜模式重新创建所有原因气泡
    public final void rebuildBubbles(boolean isDay) {
        // 先把以前的bubble干掉
        for (ReasonBubble reasonBubble : reasonBubbles) {
            removeBubble(reasonBubble.bubble.getId());
        }
        // 再创建新的覆盖物
        for (ReasonBubble reasonBubble : reasonBubbles) {
            Bubble bubbleUpdate = createNewBubble(bitmapLoader, reasonBubble.reasonInfo, isDay);
            if (bubbleUpdate == null) {
                String message = "toggleDayNight||bubbleUpdate is null";
                HWLog.log(TAG, message);
            } else {
                bubbleUpdate.setVisible(isBubbleVisible());
                addBubbleToBubbleManager(bubbleUpdate);
                reasonBubble.bubble = bubbleUpdate;
            }
        }
    }

    public UnreasonableRouteDisplay(NavigationView navView) {
        this.navView = navView;
        this.bitmapLoader = new ReasonBitmapLoader(HWContextProvider.getContext());
    }

    /**
     * 移除所有原因气泡并注销位图加载器
     */
    public void clear() {
        // Bubbles are taken off the map before the list is cleared, since the ids are only
        // reachable through the list.
        for (ReasonBubble reasonBubble : reasonBubbles) {
            removeBubble(reasonBubble.bubble.getId());
        }
        unregisterBubbleImprover();
        reasonBubbles.clear();
        pendingBubbles.clear();
    }

    public final Bubble createBubbleIfCanShow(ReasonInfo reasonInfo) {
        // While the feature is disabled, the reason is stashed by id and null is returned. Callers
        // must not add an entry for it; refreshBubbleVisibility creates it later.
        if (!isFeatureEnabled) {
            pendingBubbles.put(reasonInfo.getReasonId(), reasonInfo);
            return null;
        }
        Bubble bubble = createNewBubble(bitmapLoader, reasonInfo, isDay);
        if (bubble == null) {
            return null;
        }
        addBubbleToBubbleManager(bubble);
        return bubble;
    }

    public final void registerBubbleImprover() {
        if (isBitmapLoaderRegistered) {
            return;
        }
        DidiMap didiMap = getMap();
        if (didiMap != null) {
            ((DidiMapExt) didiMap).getBubbleManager()
                    .registerBitmapLoader("ReasonForUnreasonableRouteBitmapLoader", bitmapLoader);
        }
        // The flag is set even when no map is available. A later call will not retry the
        // registration until unregisterBubbleImprover resets it.
        isBitmapLoaderRegistered = true;
    }

    public final void removeBubble(long bubbleId) {
        DidiMap didiMap = getMap();
        if (didiMap != null) {
            ((DidiMapExt) didiMap).getBubbleManager().removeBubble(bubbleId);
        }
    }

    public final void registerScaleChangedListener() {
        if (isScaleListenerRegistered) {
            return;
        }
        DidiMap didiMap = getMap();
        if (didiMap != null) {
            DidiMapExt didiMapExt = (DidiMapExt) didiMap;
            didiMapExt.addOnMapScaleChangedListener(scaleChangedListener);
        }
        // As with the loader, the flag is set even without a map, and nothing here resets it, so
        // the listener is added at most once per instance.
        isScaleListenerRegistered = true;
    }

    public final DidiMap getMap() {
        return navView != null ? navView.getDidiMap() : null;
    }

    // 添加原因气泡到地图，注册加载器与监听
    public void addReason(ReasonInfo reasonInfo) {
        if (reasonInfo == null) {
            return;
        }

        // Duplicates are detected only among shown bubbles, by reasonId. A reason still waiting in
        // pendingBubbles is replaced by id instead.
        for (int i = 0; i < reasonBubbles.size(); i++) {
            ReasonBubble reasonBubble = reasonBubbles.get(i);
            if (reasonBubble.reasonInfo.getReasonId() == reasonInfo.getReasonId()) {
                String message = "reasonID:" + reasonBubble.reasonInfo.getReasonId() + "type:" + reasonBubble.reasonInfo.getType() + "trafficRegulationsType:" + reasonBubble.reasonInfo.getTrafficRegulationsType() + "actualLocation.lnglat:" + reasonBubble.reasonInfo.getStartPoint().longitude + "," + reasonBubble.reasonInfo.getStartPoint().latitude;
                HWLog.log("duplicateReason", message);
                return;
            }
        }
        // The loader and listener must be registered before the bubble exists, so the manager can
        // render it and zoom changes can update it.
        registerBubbleImprover();
        registerScaleChangedListener();

        DidiMap didiMap = getMap();
        if (didiMap != null) {
            // The direction is computed from the current screen position before the bubble is
            // created. Without a map it keeps whatever value the ReasonInfo already had.
            updateDirection(didiMap, reasonInfo);
        }

        Bubble bubble = createBubbleIfCanShow(reasonInfo);
        if (bubble == null) {
            return;
        }
        ReasonBubble reasonBubble = new ReasonBubble();
        reasonBubble.reasonInfo = reasonInfo;
        reasonBubble.bubble = bubble;
        HWLog.log("addNavigationalReason", "reasonID:" + reasonBubble.reasonInfo.getReasonId() + "type:" + reasonBubble.reasonInfo.getType() + "trafficRegulationsType:" + reasonBubble.reasonInfo.getTrafficRegulationsType() + "actualLocation.lnglat:" + reasonBubble.reasonInfo.getStartPoint().longitude + "," + reasonBubble.reasonInfo.getStartPoint().latitude);
        reasonBubbles.add(reasonBubble);
    }

    // 移除某个原因气泡（根据 reasonId）
    public void removeReason(ReasonInfo reasonInfo) {
        Iterator<ReasonBubble> iterator = reasonBubbles.iterator();
        while (iterator.hasNext()) {
            ReasonBubble reasonBubble = iterator.next();
            if (reasonBubble.reasonInfo.getReasonId() != reasonInfo.getReasonId()) {
                continue;
            }
            String message = "reasonID:" + reasonBubble.reasonInfo.getReasonId() + "type:" + reasonBubble.reasonInfo.getType() + "trafficRegulationsType:" + reasonBubble.reasonInfo.getTrafficRegulationsType() + "actualLocation.lnglat:" + reasonBubble.reasonInfo.getStartPoint().longitude + "," + reasonBubble.reasonInfo.getStartPoint().latitude;
            HWLog.log("removeNavigationalReason", message);

            removeBubble(reasonBubble.bubble.getId());

            // The marker id is the start point's coordinate with each axis truncated to int and
            // joined as "lng,lat". It is taken from the argument, not from the stored reason.
            final Coordinate coordinate = new Coordinate();
            CoordinateUtils.toCoordinate(reasonInfo.getStartPoint(), coordinate);
            String latLngID = (int) coordinate.longitude + "," + (int) coordinate.latitude;

            HWLog.log("removeReason", "latLngID=" + latLngID);

            removeReasonMarker(latLngID);

            // The iterator's remove is used so the list can shrink during the loop. Every entry
            // with a matching id is removed, not just the first.
            iterator.remove();
        }

        // A reason that was never shown, because the feature was disabled, is also dropped so it
        // will not appear when re-enabled.
        if (pendingBubbles.containsKey(reasonInfo.getReasonId())) {
            pendingBubbles.remove(reasonInfo.getReasonId());
        }
    }

    // 按经纬度ID移除地图上对应的元素
    public final void removeReasonMarker(String latLngID) {
        DidiMap didiMap = getMap();
        if (didiMap != null) {
            didiMap.removeElementByLatLngId(latLngID);
        }
    }

    public final boolean isBubbleVisible() {
        DidiMap map = getMap();
        // Both zoom bounds are inclusive, so levels 15 to 20 show bubbles while enabled. Without a
        // map, the result is false.
        return map != null && map.getZoomLevel() >= minZoomLevel && map.getZoomLevel() <= maxZoomLevel && isFeatureEnabled;
    }

    // 按当前缩放级别与开关更新已有气泡的可见性
    public final void updateBubbleVisibility() {
        for (ReasonBubble reasonBubble : reasonBubbles) {
            reasonBubble.bubble.setVisible(isBubbleVisible());
        }
        DidiMap didiMap = getMap();
        if (didiMap != null) {
            ((DidiMapExt) didiMap).getBubbleManager().handleBubbleCollision();
        }
    }

    public static Bubble.OverlayRect createOverlayRect(Bubble bubble, int bkgRes, String text, boolean isNight, int orientation, ReasonBitmapLoader bitmapLoader) {
        Bubble.OverlayRect overlayRect = new Bubble.OverlayRect(bubble.getId());

        // 构建位图选项
        ReasonBitmapOption reasonBitmapOption = new ReasonBitmapOption(bubble.getId(), "ReasonForUnreasonableRouteBitmapLoader");
        reasonBitmapOption.setNight(isNight);
        reasonBitmapOption.setText(text);
        reasonBitmapOption.setTextColor(isNight ? TEXT_COLOR_NIGHT : TEXT_COLOR_DAY);
        reasonBitmapOption.setOrientation(bkgRes);
        reasonBitmapOption.setCorner(orientation);
        reasonBitmapOption.setBackgroundRes(backgroundResources[isNight ? 1 : 0][orientation]);

        // measure width and height
        final int[] size = bitmapLoader.measure(reasonBitmapOption);

        float[] offset = anchorOffsets[orientation];
        overlayRect.anchorX = offset[0];
        overlayRect.anchorY = offset[1];
        overlayRect.width = size[0];
        overlayRect.height = size[1];
        overlayRect.resourcePaths = reasonBitmapOption;

        return overlayRect;
    }

    public static Bubble createNewBubble(ReasonBitmapLoader bitmapLoader, @NonNull final ReasonInfo reasonInfo, boolean isDay) {
        return createBubble(bitmapLoader, reasonInfo, null, isDay);
    }

    public static Bubble createBubble(ReasonBitmapLoader bitmapLoader, @NonNull final ReasonInfo reasonInfo, Bubble bubble, boolean isDay) {
        LatLng position = new LatLng(reasonInfo.getStartPoint());
        if (bubble == null) {
            BubbleOptions bubbleOption = new BubbleOptions(position);
            bubble = new Bubble(bubbleOption);
        }
        // A direction above the number of anchor corners yields no bubble, so callers treat null
        // as "cannot show" and keep going.
        if (reasonInfo.direction > anchorOffsets.length) {
            return null;
        }
        bubble.position(position);
        bubble.setzIndex(13);

        bubble.setShowInfo(reasonInfo.getLabel());
        bubble.setType(4);
        bubble.setCollisionType(49212);

        bubble.setPriority(353);
        Bubble.OverlayRect overlayRect1, overlayRect2, overlayRect3, overlayRect4;

        if (BubbleConfig.useNoting) {
            // Both rects are built from the same measured bitmap, so the two entries have
            // identical size and options.
            BubbleBitmapFactory.BitmapResult bitmapResult = createBubbleBitmap(bubble, reasonInfo.getLabel(), isDay, bitmapLoader);

            BubbleBitmapFactory bubbleBitmapFactory = BubbleBitmapFactory.getInstance(HWContextProvider.getContext());
            Bubble.OverlayRect overlayNow = bubbleBitmapFactory.buildOverlayRect(bitmapResult, isDay);
            Bubble.OverlayRect overlayOther = bubbleBitmapFactory.buildOverlayRect(bitmapResult, isDay);
            List<Bubble.OverlayRect> overlayRects = bubbleBitmapFactory.buildOverlayRectList(bubble.getId(), overlayNow, overlayOther);
            bubble.updateOverlayRectList(overlayRects);
        } else {
            // Four candidate rects are added in corner order 2, 0, 3, 1. The cornerOrientations
            // value is passed as the orientation and the index as the corner, which picks both the
            // background and the anchor.
            overlayRect1 = createOverlayRect(bubble, cornerOrientations[2], reasonInfo.getLabel(), isDay,
                    2, bitmapLoader);
            overlayRect2 = createOverlayRect(bubble, cornerOrientations[0], reasonInfo.getLabel(), isDay,
                    0, bitmapLoader);
            overlayRect3 = createOverlayRect(bubble, cornerOrientations[3], reasonInfo.getLabel(), isDay,
                    3, bitmapLoader);
            overlayRect4 = createOverlayRect(bubble, cornerOrientations[1], reasonInfo.getLabel(), isDay,
                    1, bitmapLoader);

            List<Bubble.OverlayRect> overlayRects = new ArrayList<>();
            overlayRects.add(overlayRect1);
            overlayRects.add(overlayRect2);
            overlayRects.add(overlayRect3);
            overlayRects.add(overlayRect4);
            bubble.updateOverlayRectList(overlayRects);
        }
        bubble.setAnimatiomSetting(1, 300L, 0);
        return bubble;
    }

    public static void updateDirection(@NonNull DidiMap didiMap, @NonNull final ReasonInfo reasonInfo) {
        GeoPoint geoPoint = MapUtil.getGeoPointFromLatLng(reasonInfo.getStartPoint());
        if (geoPoint == null) {
            return;
        }
        int bubbleXPix = (int) didiMap.toScreentLocation(geoPoint).x;

        // Only bit 2 or bit 1 is ever set here. A point left of the screen centre gets 2,
        // otherwise 1. For example, with a width of 1080 and x = 300, 300 < 540 gives 2. x = 540
        // or more gives 1.
        int curDirection = 0;
        if (bubbleXPix < didiMap.getWidth() / 2) {
            curDirection |= 2;
        } else {
            curDirection |= 1;
        }
        // direction and curDirection are both overwritten with the same value. createBubble reads
        // direction, so this must run before the bubble is built.
        reasonInfo.direction = curDirection;
        reasonInfo.curDirection = curDirection;
    }

    public static BubbleBitmapFactory.BitmapResult createBubbleBitmap(Bubble bubble, String text, boolean isNight, ReasonBitmapLoader bitmapLoader) {
        ReasonBitmapOption reasonBitmapOption =
                new ReasonBitmapOption(bubble.getId(), "ReasonForUnreasonableRouteBitmapLoader");
        reasonBitmapOption.setV2(true);
        reasonBitmapOption.setBackgroundRes(isNight ? R.drawable.common_bubble_bg_night :
                R.drawable.common_bubble_bg_day);
        reasonBitmapOption.setText(text);

        final int[] size = bitmapLoader.measure(reasonBitmapOption);
        BubbleBitmapFactory.BitmapResult result = new BubbleBitmapFactory.BitmapResult();
        result.width = size[0];
        result.height = size[1];
        result.bitmapOpt = reasonBitmapOption;
        return result;
    }

}
