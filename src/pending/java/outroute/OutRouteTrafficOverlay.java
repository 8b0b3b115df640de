package outroute;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.CollectionsUtils;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;
import com.didi.map.base.bubble.outroute.RouteAvoidDataCenter;
import com.didi.map.base.bubble.outroute.hundredsixtynineeurcnd_2;
import com.didi.map.base.bubble.outroute.hundredsixtyninelzbzc_2;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.outer.model.ChainedMarkerOptions;
import com.didi.map.outer.model.hundredsixtyninexdnxdqr_2;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.json.DriverRouteDownloader;

import navi.NaviController;
import navi.NaviSession;

import event.ParkContentListener;
import event.TrafficEventInfo;

import report.TrafficEventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 路线外交通事件的图标与线覆盖物
 */

public class OutRouteTrafficOverlay {

    public static final int MAX_SCALE_LEVEL = 20;
    public static final int MIN_SCALE_LEVEL = 15;

    @NonNull
    public final List<TrafficEventItem> drawList = new ArrayList<>();
    public boolean iconState = true;
    public long selectedIconId = 0;
    public boolean nightMode = false;
    public boolean loaderRegistered = false;

    @NonNull
    public final NaviController naviController;
    @NonNull
    public final NaviSession naviSession;
    @NonNull
    public final OutRouteDataSource dataSource;
    public final hundredsixtyninelzbzc_2 bitmapLoader;
    @NonNull
    public Context context;

    public OutRouteTrafficOverlay(@NonNull final NaviController naviController, @NonNull NaviSession naviSession, @NonNull final Context context, @NonNull final OutRouteDataSource dataSource) {
        this.naviController = naviController;
        this.naviSession = naviSession;
        this.context = context;
        this.dataSource = dataSource;
        this.nightMode = readNightMode();
        this.bitmapLoader = new hundredsixtyninelzbzc_2(HWContextProvider.getContext());
        registerBitmapLoader();
    }

    public final boolean readNightMode() {
        return naviController.getDisplayConfig().isNightMode();
    }

    public void reload() {
        registerBitmapLoader();
        if (dataSource.isDataChanged()) {
            loadData();
        }
    }

    /**
     * When the source has changed this does a full reload and skips the per-item refresh;
     * otherwise each item redraws its own line.
     */
    public void refresh() {
        if (dataSource.isDataChanged()) {
            loadData();
            return;
        }
        if (CollectionsUtils.isEmpty(drawList)) {
            return;
        }
        logMessage("routeRefresh:" + CollectionsUtils.size(drawList));
        for (TrafficEventItem item : drawList) {
            item.refresh();
        }
    }

    /**
     * Rebuilds from scratch: every existing item is released before the list is refilled, so items
     * are never duplicated. The changed flag is reset only after a non-empty list is processed; an
     * empty or null list returns early and leaves the flag set, so the next refresh or reload
     * tries again.
     */
    public final void loadData() {
        clearOverlays();
        registerBitmapLoader();

        List<NavRouteAvoidInterInfo> list = dataSource.getAvoidInfoList();
        if (CollectionsUtils.isEmpty(list)) {
            logMessage("setData-NoData");
            return;
        }

        for (NavRouteAvoidInterInfo info : list) {
            if (!isValidInfo(info)) {
                continue;
            }
            logMessage("setData:" + info);
            reportEvent(true, info);
            TrafficEventItem item = new TrafficEventItem(info, readNightMode());
            drawList.add(item);
        }

        dataSource.resetDataChanged();
    }

    public final boolean isValidInfo(NavRouteAvoidInterInfo info) {
        if (info == null) {
            return false;
        }
        if (info.isAOI()) {
            logMessage("check-E-AOI");
            return false;
        }
        if (!RouteAvoidDataCenter.iconResMap.containsKey(info.iconType)) {
            logMessage("check-E-type:" + info.iconType);
            return false;
        }
        return true;
    }

    /**
     * Stores the selection first so isIconVisible sees it, then updates every item whose icon id
     * matches the new or the previous selection, so an icon hidden before shows again. The event
     * type argument is not read here.
     */
    public void updateIconState(long selectId, int eventType, boolean visible) {
        long previousId = selectedIconId;
        selectedIconId = selectId;
        iconState = visible;
        logMessage("updateIconState=" + iconState + "," + selectedIconId + "," + selectId);

        for (TrafficEventItem item : drawList) {
            long iconId = TrafficEventItem.getInfo(item).iconId;
            if (iconId == selectId || iconId == previousId) {
                item.updateBubbleVisibility();
            }
        }
    }

    /**
     * Only one icon can be hidden at a time: it is hidden only when the state is off and the
     * selected id is positive. Example: state off, selected 42, so icon 42 is hidden and icon 7
     * stays visible. A selected id of 0 or below leaves every icon visible.
     */
    public final boolean isIconVisible(long iconId) {
        boolean visible = true;
        if (!iconState && selectedIconId > 0) {
            boolean current = (selectedIconId == iconId);
            visible = !current;
        }
        return visible;
    }

    /**
     * Sends the same report for an icon shown (show true, from loadData) and an icon clicked (show
     * false). City and order ids become empty strings when no route parameters are available.
     */
    public final void reportEvent(boolean show, @NonNull final NavRouteAvoidInterInfo info) {
        if (info == null) {
            return;
        }
        final int eventType = info.iconType;
        final int appType = info.explainType;
        final String cityId;
        final String orderId;
        String orderStage = "";
        DriverRouteParamReq param = getRouteParam();
        if (param != null) {
            cityId = param.cityId;
            orderId = param.orderId;
            logMessage("toOMG:" + param.orderStage + " " + orderId + " " + cityId);
            // Only stages 1 and 4 get a label; any other stage is reported with an empty stage
            // string.
            if (1 == param.orderStage) {
                orderStage = "pickwait";
            } else if (4 == param.orderStage) {
                orderStage = "ontheway";
            }
        } else {
            cityId = "";
            orderId = "";
        }

        TrafficEventReporter.reportRouteAvoidEvent(show, cityId, orderId, orderStage, String.valueOf(eventType), String.valueOf(appType));
    }

    public void onScaleChanged() {
        if (CollectionsUtils.isEmpty(drawList)) {
            return;
        }

        int mapScale = getMapScale();
        boolean show = isCurrentScaleInRange();
        logMessage("ScaleChange:" + mapScale + " " + show);
        for (TrafficEventItem item : drawList) {
            item.setPolylineVisible(show);
        }
    }

    public final int getMapScale() {
        DidiMap didiMap = getMap();
        if (didiMap == null) {
            return -1;
        }
        return didiMap.getScaleLevel();
    }

    /**
     * A negative scale means there is no map; in that case lines and icons are treated as in
     * range, so they are not hidden.
     */
    public final boolean isCurrentScaleInRange() {
        int scaleLevel = getMapScale();
        if (scaleLevel >= 0) {
            return isScaleInRange(scaleLevel);
        }
        return true;
    }

    /**
     * Both bounds are inclusive: 15 and 20 are in range, 14 and 21 are not.
     */
    public final boolean isScaleInRange(int scaleLevel) {
        return MIN_SCALE_LEVEL <= scaleLevel && scaleLevel <= MAX_SCALE_LEVEL;
    }

    /**
     * Returns early when the mode is unchanged; the new mode is stored even when there are no
     * items, so items created later by loadData read the mode from the display config, not from
     * this field.
     */
    public void toggleDayNight(boolean night) {
        if (nightMode == night) {
            return;
        }
        logMessage("toggleDayNight:" + night);
        nightMode = night;

        if (CollectionsUtils.isEmpty(drawList)) {
            return;
        }

        for (TrafficEventItem item : drawList) {
            item.setNight(night);
        }
    }

    @Nullable
    public final DriverRouteParamReq getRouteParam() {
        DriverRouteDownloader downloader = naviSession.getRouteDownloader();
        if (downloader != null) {
            return downloader.doParamGet();
        }
        return null;
    }

    public final boolean isOverlayEnabled() {
        return true;
    }

    @Nullable
    public final DidiMap getMap() {
        return naviController.getDidiMap();
    }

    /**
     * The cast throws when the map is not a DidiMapExt; that case is caught and treated as having
     * no manager.
     */
    @Nullable
    public final BubbleManager getBubbleManager() {
        try {
            DidiMapExt map = (DidiMapExt) getMap();
            return map != null ? map.getBubbleManager() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void destroy() {
        logMessage("destroy");
        unregisterBitmapLoader();
        clearOverlays();
    }

    /**
     * Registration is retried on every reload and load because the bubble manager may not be
     * reachable yet; the flag is set only after a manager accepted the loader.
     */
    public final void registerBitmapLoader() {
        if (loaderRegistered) {
            return;
        }

        BubbleManager manager = getBubbleManager();
        if (manager != null) {
            manager.registerBitmapLoader("OutRouteTrafficIconBitmapLoader", bitmapLoader);
            loaderRegistered = true;
        }
    }

    /**
     * The flag stays set when no manager is reachable, so a later call can still unregister.
     */
    public final void unregisterBitmapLoader() {
        if (!loaderRegistered) {
            return;
        }

        BubbleManager manager = getBubbleManager();
        if (manager != null) {
            manager.unregisterBitmapLoader("OutRouteTrafficIconBitmapLoader");
            loaderRegistered = false;
        }
    }

    /**
     * Releasing removes each item's polyline and bubble from the map before the list is cleared.
     */
    public void clearOverlays() {
        for (TrafficEventItem item : drawList) {
            item.release();
        }
        drawList.clear();
    }

    public static void logMessage(String message) {
        log(message);
    }

    public static void log(String message) {
        HWLog.trace("RouteAvoidInterInfo", message);
    }

    public class TrafficEventItem {
        @NonNull
        public final NavRouteAvoidInterInfo info;
        public boolean night;
        public final boolean isRouteEvent;

        @Nullable
        public Bubble bubble;
        @Nullable
        public hundredsixtyninexdnxdqr_2 polyline;

        public TrafficEventItem(@NonNull final NavRouteAvoidInterInfo info, final boolean night) {
            this.info = info;
            this.night = night;
            // iconType 3 marks a route event: it uses the thicker line style and keeps its line on
            // refresh and on night changes.
            this.isRouteEvent = (3 == info.iconType);
            createBubble();
            drawPolyline();
        }

        public static NavRouteAvoidInterInfo getInfo(TrafficEventItem trafficEventItem) {
            return trafficEventItem.info;
        }

        /**
         * The bubble is configured fully, including its visibility for the current scale and
         * selection, before it is handed to the manager. Without a manager it is built but never
         * added.
         */
        public final void createBubble() {
            ChainedMarkerOptions model = new ChainedMarkerOptions(info.iconPosition);
            bubble = new Bubble(model);
            bubble.setTag("out_route_traffic_event_icon");
            bubble.setShowInfo("out_route_traffic_event_icon|" + night);
            bubble.position(info.iconPosition);
            bubble.setzIndex(getZIndex(info.iconType));
            bubble.setType(16);
            bubble.setCollisionType(BubbleManager.getCollisionType(16));
            bubble.setPriority(0);
            bubble.setVisible(isVisibleNow());
            bubble.setAngle((long)info.angle);
            // Only icon types 9 to 12 get a geographic angle.
            bubble.setGeoAngle(isSpecialIcon());
            bubble.updateOverlayRect(createOverlayRect());

            BubbleManager manager = getBubbleManager();
            if (manager != null) {
                manager.addBubble(bubble);
            }
        }

        /**
         * Types without an entry in the z-index map use 0.
         */
        public final int getZIndex(final int type) {
            HashMap<Integer, Integer> iconZIndexMap = RouteAvoidDataCenter.iconZIndexMap;
            if (iconZIndexMap.containsKey(type)) {
                return iconZIndexMap.get(type);
            }
            return 0;
        }

        public final boolean isSpecialIcon() {
            int type = info.iconType;
            return (type == 9 || type == 10 || type == 11 || type == 12);
        }

        /**
         * Reads the bubble id, so it must run after the bubble is created. The resource key must
         * match the name used when the bitmap loader was registered, or the icon image cannot be
         * found.
         */
        public final Bubble.OverlayRect createOverlayRect() {
            Bubble.OverlayRect rect = new Bubble.OverlayRect(bubble.getId());
            rect.anchorX = 0.5f;
            rect.anchorY = 0.5f;
            rect.width = hundredsixtyninelzbzc_2.ICON_WIDTH;
            rect.height = hundredsixtyninelzbzc_2.ICON_HEIGHT;

            hundredsixtynineeurcnd_2 resource = new hundredsixtynineeurcnd_2(bubble.getId(), "OutRouteTrafficIconBitmapLoader", info.iconType);
            rect.resourcePaths = resource;
            resource.setNight(night);
            return rect;
        }

        /**
         * The map is asked to redraw only when the visibility actually changed. A missing map or
         * one of another type throws inside the try and is logged there.
         */
        public void updateBubbleVisibility() {
            if (bubble != null) {
                boolean need = bubble.isVisible();
                boolean current = isVisibleNow();
                if (need != current) {
                    bubble.setVisible(current);
                    try {
                        DidiMapExt map = (DidiMapExt) getMap();
                        map.hundredsixtynineghytkr();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public boolean isVisibleNow() {
            return (isIconVisible(info.iconId) && OutRouteTrafficOverlay.this.isCurrentScaleInRange());
        }

        /**
         * Ids of 0 or below are ignored. Nothing is reported unless the map has a content
         * listener.
         */
        public final void onClick() {
            if (info.iconId <= 0) {
                logMessage("click-N-invalid iconId");
                return;
            }
            DidiMapExt map = (DidiMapExt) getMap();
            if (map == null) {
                logMessage("click-N-map=null");
                return;
            }
            ParkContentListener listener = map.w();
            if (listener != null) {
                TrafficEventInfo eventInfo = new TrafficEventInfo();
                eventInfo.setIconId(info.iconId);
                eventInfo.setIconType(info.iconType);
                eventInfo.setAngle(info.angle);
                eventInfo.setIconPosition(info.iconPosition);
                eventInfo.setIconHint(info.iconHint);
                eventInfo.setImgUrl(info.imgUrl);
                eventInfo.setGeos(info.geos);
                eventInfo.setLabelTitle(info.labelTitle);
                eventInfo.setLabelDesc(info.labelDesc);
                eventInfo.setLocDescription(info.locDescription);
                eventInfo.setExplainType(info.explainType);

                logMessage("click:" + eventInfo);
                reportEvent(false, info);
                listener.onContentClick(eventInfo);
            }
        }

        public void refresh() {
            if (isRouteEvent) {
                return; // iconType 为 3 的事件不重绘线
            }
            clearPolyline();
            drawPolyline();
        }

        /**
         * Also updates the bubble, because the visibility rule reads the current scale.
         */
        public void setPolylineVisible(boolean visible) {
            if (polyline != null) {
                polyline.k(visible);
            }
            updateBubbleVisibility();
        }

        /**
         * Lines carry the day or night colour, so they are rebuilt on a change, except for route
         * events. The icon is updated through the manager with a new overlay rect, because the
         * resource carries the night flag.
         */
        public void setNight(boolean night) {
            if (this.night == night) {
                return;
            }
            this.night = night;

            if(!isRouteEvent) {
                clearPolyline();
                drawPolyline();
            }

            // update icon
            if (bubble != null) {
                BubbleManager manager = getBubbleManager();
                if (manager != null) {
                    bubble.setShowInfo("out_route_traffic_event_icon|" + this.night);
                    bubble.updateOverlayRect(createOverlayRect());
                    manager.updateBubble(bubble);
                }
            }
        }

        /**
         * Since isOverlayEnabled always returns true, the early return is never taken. Lines with
         * explainType 3 are not drawn unless the event is a route event.
         */
        public final void drawPolyline() {
            if (isRouteEvent && !isOverlayEnabled()) {
                return;
            }
            PolylineOptions options = new PolylineOptions();
            options.points(info.geos);
            options.arrow(false);
            options.clickable(false);
            if (isRouteEvent) {
                options.flat(true);
                options.lineType(9);
                options.color(Color.parseColor(getPolylineColor(night, true)));
                options.width(15f);
                options.main(false);
            } else if (3 == info.explainType) {
                return; // explainType 为 3 时不画线
            } else {
                options.lineType(5);
                options.flat(true);
                options.color(Color.parseColor(getPolylineColor(night, false)));
                options.width(6f);
                options.main(false);
            }
            DidiMap map = getMap();
            if (map != null) {
                // Without a map no line is stored, so clearPolyline and setPolylineVisible do
                // nothing.
                polyline = map.addPolyline(options);
            }
        }

        /**
         * The field is set to null so that a second clear, or a release after a refresh, does not
         * remove the line twice.
         */
        public final void clearPolyline() {
            if (polyline != null) {
                polyline.remove();
                polyline = null;
            }
        }

        public final String getPolylineColor(boolean night, boolean route) {
            if (route) {
                return night ? "#313948" : "#DAE0EB";
            } else {
                return night ? "#AC3B49" : "#FA7481";
            }
        }

        /**
         * The bubble reference is kept when no manager is reachable.
         */
        public final void removeBubble() {
            BubbleManager manager = getBubbleManager();
            if (manager != null && bubble != null) {
                manager.removeBubble(bubble.getId());
                bubble = null;
            }
        }

        public void release() {
            clearPolyline();
            removeBubble();
        }
    }

}
