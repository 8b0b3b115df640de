package com.didi.nav.sdk.common.navigation;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.widget.fullv2.NavTouchToCloseView;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavLostVoicesInfo;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Navigation SDK 契约：定义 View 与 Presenter 的交互接口。
 */
public interface DiDiNavigationContract {

    /**
     * Dialog type ids shared by view and presenter. The four values 1 to 4 must stay distinct,
     * because a caller passes one of them to identify which dialog is meant.
     */
    int NAV_DIALOG_ONE_KEY_REPORT = 1;
    int NAV_DIALOG_QUICK_SETTINGS = 2;
    int NAV_DIALOG_TRAFFIC_EVENT = 3;
    int NAV_DIALOG_MODIFY_DEST = 4;

    /**
     * Presenter 契约：负责导航状态、地图交互、指令下发。
     */
    interface NavigationController {

        /**
         * Error code kept as the string "999", not as an int. Compare it against string codes with
         * equals; comparing against a numeric code will never match.
         */
        String NAV_ERROR_CODE_BACKUP_APLUS = "999";

        // 导航展示类型
        int NAV_VIEW_TYPE_LIGHT = 1;
        /**
         * View type ids passed to setViewType. NAV_VIEW_TYPE_LIGHT is 1, portrait full screen is 2
         * and landscape full screen is 3. Keep them distinct from one another; they may reuse the
         * values of the unrelated status constants below.
         */
        int NAV_VIEW_TYPE_FULL_PORTRAIT = 2;
        int NAV_VIEW_TYPE_FULL_LANDSCAPE = 3;

        // 导航状态
        int NAV_STATUS_RETRY_FOR_CLICK = 1;
        /**
         * Status ids for setNaviStatus and getNavStatus. They take the values 1 to 4, the same
         * numbers as the view types above, so an int on its own does not show which group it
         * belongs to.
         */
        int NAV_STATUS_UPDATING = 2;
        int NAV_STATUS_NO_DATA = 3;
        int NAV_STATUS_NO_ENTER_FULL = 4;

        /**
         * The default of -1 means no route is selected. Callers must check for it before using the
         * result as a list index.
         */
        default int getSelectedRouteIndex() {
            return -1;
        }

        /**
         * The default does nothing, so implementations may ignore refresh requests.
         */
        default void refreshState() {
        }

        default void onRouteIdChanged(long routeId) {
        }

        default int getNaviType() {
            // The default returns 3, which equals NAV_VIEW_TYPE_FULL_LANDSCAPE. This method is a
            // separate query and does not read the view type, so do not assume the two are linked.
            return 3;
        }

        default void updateTrafficEvent(traffic.TrafficEvent trafficEvent) {
        }

        default void setCompactMode(boolean enabled) {
        }

        default void setIsAllowNaviOverspeedAnim(boolean allow) {
        }

        default NavSpeedInfo getSpeedInfo() {
            // The default returns null, so callers must handle a missing speed info object.
            return null;
        }

        void setArrivalListener(ArrivalListener listener);

        void setTouchToCloseListener(NavTouchToCloseView.OnTouchToCloseListener listener);

        boolean isArrived();

        void setMapInteractive(boolean interactive);

        void setMapElementProvider(MapElementProvider provider);

        void resetMapView();

        void setLevelProvider(LevelProvider provider);

        void setTrafficVisible(boolean visible);

        void setBottomMargin(int margin);

        void setTopMargin(int margin);

        void showOverview();

        void setRouteDescriptionListener(RouteDescriptionListener listener);

        boolean isOverviewMode();

        void setOverviewMode(boolean overview);

        boolean isNavigating();

        void startNavigation();

        void stopNavigation();

        void setRouteSelectedListener(RouteSelectedListener listener);

        void setNightMode(boolean night);

        void setDestinationName(String name);

        void setExitClickListener(View.OnClickListener listener);

        void attachView(ViewGroup container, NaviView naviView);

        boolean isCurrentRoute(String routeId);

        void setSpeedInfoListener(SpeedInfoListener listener);

        void setNavigationHost(NavigationHost host);

        void setVoiceMuted(boolean muted);

        void setNaviStateListener(NaviStateListener listener);

        /**
         * The four ints are insets in the order left, top, right, bottom, followed by an extra
         * offset. Keep the same argument order in showRouteBounds, which has the same signature.
         */
        void zoomToBounds(List<DidiMap.ViewBounds> bounds, int left, int top, int right, int bottom, int offset);

        void pauseNavigation();

        model.NaviDetail getNaviDetail(String key);

        void setSizeListener(SizeListener listener);

        /**
         * Expects one of the NAV_STATUS_* values. getNavStatus returns the current status.
         */
        void setNaviStatus(int status);

        void setRouteBarVisible(boolean visible);

        void setRoadName(String roadName);

        void setSpeed(int speed);

        String getRoadName();

        void setNavigationStateProvider(NavigationStateProvider provider);

        void setFullScreen(boolean fullScreen);

        void resumeNavigation();

        boolean isFullScreen();

        /**
         * Expects one of the NAV_VIEW_TYPE_* values, 1 to 3.
         */
        void setViewType(int type);

        void setVoiceListener(VoiceListener listener);

        void setZoomButtonVisible(boolean visible);

        void setVisibilityListener(VisibilityListener listener);

        void setInfoListener(InfoListener listener);

        void clearRoute();

        void setMessageListener(MessageListener listener);

        /**
         * The flag selects whether the mode change is animated. updateViewMode and switchViewMode
         * take no such flag.
         */
        void setViewMode(NavigationAdapter.ViewMode mode, boolean anim);

        void setToggleListener(ToggleListener listener);

        String getNextRoadName();

        void setRouteLabelVisible(boolean visible);

        void hideRouteLabel();

        /**
         * Arguments are in the order left, top, right, bottom. The same order applies to
         * setViewPadding below.
         */
        void setMargin(int left, int top, int right, int bottom);

        void setRefreshCallback(RefreshCallback callback);

        void setViewPadding(int left, int top, int right, int bottom);

        void setTrafficEventVisible(boolean visible);

        void showRouteBounds(List<DidiMap.ViewBounds> bounds, int left, int top, int right, int bottom, int offset);

        void showTrafficEvents();

        void showMapElements(List<MapElement> elements, int left, int top, int right, int bottom);

        boolean containsRoute(navi.NaviRoute route);

        void setArrivalViewListener(ArrivalViewListener listener);

        void setTipText(String text);

        boolean isRouteLoading();

        void startRouteLoad();

        void setAutoRefresh(boolean enabled);

        void setBubbleText(String text);

        com.didi.nav.sdk.common.navigation.NavigationSession getNavigationSession();

        void setSpeakText(boolean enabled, String text);

        void setStatusVisible(boolean visible);

        boolean changeBetterRoute();

        /**
         * The outcome of the destination change is reported through the callback, not through a
         * return value.
         */
        void changeDestination(NaviPoi destination, navi.NaviEngine.ChangeDestinationCallback callback);

        /**
         * Returns a boolean, so callers can see whether the assistant request was accepted.
         */
        boolean startVoiceAssist(String text, boolean flag, assistant.AssistantListener listener,
                                 WakeScene scene, boolean isShowLayer);

        void setRouteCount(int count);

        void doPassPointChangedRequest(List<NavigationNodeDescriptor> list);

        void setSpeedVisible(boolean visible);

        boolean isSpeedVisible();

        boolean isTrafficShowing();

        boolean isRouteSelected(int index);

        void forcePassNext();

        void setMapVisible(boolean visible);

        boolean isNaviStarted();

        void setTitleText(String text);

        List<Integer> getAvoidCircleParams();

        float getDrivedDistance();

        String getEDAText();

        String getETAText();

        String getFormatETAText();

        String getLinkId();

        LatLng getMatchedPoint();

        List<Long> getOptionalNavRouteIds();

        String getOrderId();

        int getOrderStage();

        navi.NaviEngine.TrafficInfo getTrafficInfo();

        NaviView getView();

        boolean hasTraffic(boolean useCache);

        void updateRouteDesc(navi.NaviRoute route, String text);

        void setOrderText(String text, boolean isBold);

        void highLightAvoidJamMapLine(long routeId);

        boolean isRerouting();

        boolean hasSpeedLimit(int index);

        int getNavStatus();

        void setRerouteEnabled(boolean enabled);

        boolean isMuted();

        int getCurrentIndex();

        void showTipBubble(boolean show, int status, String text);

        boolean isLandscape();

        String getTipText();

        void setMuted(boolean muted);

        String getCurrentRoadName();

        void hideNaviView();

        void showNaviView();

        void hideTraffic();

        void showTrafficBar();

        void setLightMode(boolean enabled);

        boolean isSpeedExceeded(int threshold);

        String getDestinationName();

        void setTollBarVisible(boolean visible);

        void hideTrafficBar();

        void setCongestionLevel(int level);

        void resetTraffic();

        List<TrafficEventRoutePoint> getTrafficEvents(long routeId);

        boolean isLoading();

        int getRemainDistanceLevel();

        void clearLane();

        void setOverspeedEnabled(boolean enabled);

        void finishRouteLoad();

        void setTouchToCloseStatus(TouchToCloseStatus status);

        boolean isTouchToClose();

        void setCarMarkerVisible(boolean visible);

        boolean isDriverDistanceInfoValid();

        void hideRouteDetail();

        void setHintText(String text);

        void setTopBarVisible(boolean visible);

        void setCarIconStyle(int styleId);

        TrafficCauseInfo getTrafficCause();

        int getLaneType(int index);

        void hideRouteBar();

        void setBackClickListener(View.OnClickListener listener);

        void showRouteDetail();

        void setDriverRouteParams(List<DriverRouteParamReq.RouteParam> params);

        boolean isPassPointMode();

        void showPanel();

        void setMissionListener(NaviMissionListener listener);

        void setMissionVisible(boolean visible);

        void naviMissionDialogDisMiss();

        void naviMissionDialogShow(long missionId);

        void notifyTrafficDialogShow(long routeId, boolean isShow);

        void resetView();

        void setTrafficTip(boolean show, String text);

        void setTopText(String text);

        void showCarInfo();

        void clearOverview();

        void setRoadMarkerVisible(boolean visible);

        boolean isRouteReady();

        void setOverlayLevel(int level);

        void attachOverlay(ViewGroup viewGroup);

        void setAutoNavi(boolean autoNavi);

        void setRoadCondition(boolean enabled);

        int getRouteCount();

        void refreshRoute(int reason);

        /**
         * Overload of refreshRoute(int) that also reports the result to a callback. Both take the
         * same reason code.
         */
        void refreshRoute(int reason, navi.NaviEngine.RefreshRouteCallback callback);

        void rejectChargeRoute();

        void setBubbleVisible(boolean visible);

        String getRoadNameText();

        int getNaviLevel(int level);

        void selectMapLine(long routeId);

        void sendActionToNG(int action);

        void setAccidentDialogState(long routeId, boolean visible);

        void setAutoSetNaviMode(boolean autoSetMode);

        void setCalculateRouteCallback(navi.NaviEngine.CalculateRouteCallback callback);

        void setCurRoadNameVisible(boolean visible);

        void setDestinationPosition(LatLng position);

        void setDynamicRouteListener(DynamicRouteListener listener);

        void setDynamicRouteState(boolean enabled);

        void setElementsInDestBestView(Map<MapElement, Integer> elements, boolean include);

        void setGuideInfo(NaviPoi destination, String origin);

        void setGuidelineDest(LatLng dest);

        void setIsAllowVoiceAssist(boolean enabled);

        void setKeepTrafficEvent(boolean keep);

        void setLandScapeView(boolean landscape);

        void setMp3PkgDirName(String dirName);

        void setNGVoicePlayMode(int mode);

        void setNaviScene(int sceneId);

        void setNavigationClickListener(NaviView.NavigationClickListener listener);

        void setNeedIncreasePlayPriority(boolean need);

        void setOnOrderTravel(boolean onOrderTravel);

        void setOrderId(String orderId);

        void setPassPointNavMode(int mode);

        void setRealDayNight(boolean realDayNight);

        /**
         * The six flags are positional. A swapped argument silently changes the route strategy
         * with no compile error, so keep the order avoidCongestion, avoidToll, avoidHighway,
         * preferHighway, preferMainRoad, shortestTime.
         */
        void setRouteStrategy(boolean avoidCongestion, boolean avoidToll, boolean avoidHighway,
                              boolean preferHighway, boolean preferMainRoad, boolean shortestTime);

        void setSpecialLightMode(boolean enabled);

        void setTrafficDialogState(long routeId, boolean state);

        void setTrafficGuideBarn(double angle, PointF start, PointF end, double distance);

        void setTrafficGuideIconState(boolean enabled);

        void setTrafficEventListener(TrafficEventListener listener);

        boolean isCarShowing();

        boolean isSameRoad(String roadName);

        void attachRouteView(ViewGroup viewGroup);

        void setDestinationPoi(NaviPoi destination);

        void updateViewMode(NavigationAdapter.ViewMode mode);

        void setTrafficEnabled(boolean enabled);

        void setMapDelegate(com.didi.map.outer.map.MapDelegate delegate);

        void setSpeedExceedEnabled(boolean enabled);

        routeinfo.RouteData getRouteData(long routeId);

        boolean isNightMode();

        boolean isAccidentShowing();

        boolean isRouteShowing();

        boolean isTrafficDialogShowing();

        void setStatusLevel(int level);

        void switchViewMode(NavigationAdapter.ViewMode mode);

        void onLocationChanged(DIDILocation location);

        void stopRouteLoad();

        void setNaviTip(String text);

        NavigationAdapter.ViewMode getViewMode();

        void zoomToLeftRoute(List<MapElement> elements, List<LatLng> points, int padding);

        /**
         * The longer overload adds view bounds and per-side paddings to the element and point
         * lists.
         */
        void zoomToLeftRoute(List<MapElement> elements, List<LatLng> points, int offset,
                             List<DidiMap.ViewBounds> bounds, int topPadding, int rightPadding, int bottomPadding, int offsetPadding);

        /**
         * The callback interfaces below are registered through the matching set...Listener and
         * set...Provider methods of this controller.
         */
        interface MessageListener {
            void onMessage(String message);
        }

        interface TrafficEventListener {
            void onTrafficEventSelected(traffic.TrafficEvent trafficEvent, boolean selected);

            void onTrafficEventUpdated(traffic.TrafficEvent trafficEvent);

            void onTrafficEventVisibilityChanged(boolean visible);

            void onNotifyTrafficDialogEvent(ClickBlockBubbleParam param);
        }

        interface RouteSelectedListener {
            void onRouteSelected(navi.NaviRoute route);
        }

        interface MapElementProvider {
            List<MapElement> getMapElements();
        }

        interface VoiceListener {
            void onVoiceReset();

            void onVoiceEvent(navi.NaviVoiceEvent event);

            void onVoiceText(String text, String extra);

            void onLostVoices(NavLostVoicesInfo info);
        }

        interface NaviStateListener {
            void onVisibilityChanged(boolean visible);

            void onStateChanged(boolean active, int state);
        }

        interface RouteDescriptionListener {
            void onDescription(String description);

            void onRouteDescription(navi.NaviRoute route, String description);
        }

        /**
         * Arrival lifecycle callbacks. onArrivalStart, onArrivedEvent and onArrivalEnd are
         * declared in the order the names suggest. The order in which they are actually called is
         * set by the implementation.
         */
        interface ArrivalListener {
            void onArrivalStart();

            void onArrivedEvent(String orderId, NavArrivedEventBackInfo info);

            void onArrivalEnd();
        }

        interface ToggleListener {
            void onToggle(boolean on);
        }

        interface LevelProvider {
            int getLevel();
        }

        interface RefreshCallback {
            void onRefresh();
        }

        interface SpeedInfoListener {
            void onSpeedInfo(NavSpeedInfo info);
        }

        interface SizeListener {
            void onSizeChanged(int width, int height);
        }

        interface VisibilityListener {
            void onVisibilityChanged(boolean visible);
        }

        /**
         * Host state queries and lifecycle hooks for the component that embeds navigation.
         */
        interface NavigationHost {
            boolean isHostActive();

            void onHostShow();

            boolean isHostReady();

            void onHostHide();

            void onHostReset();

            boolean isHostVisible();

            boolean isHostForeground();

            boolean isHostInteractive();
        }

        interface NavigationStateProvider {
            void onStateReset();

            boolean isStateEnabled();

            boolean isStateActive();

            boolean isStateValid();
        }

        interface InfoListener {
            /**
             * Only the cleared callback has a default, so implementers must override onInfoText
             * and onInfoUpdated.
             */
            default void onInfoCleared() {
            }

            void onInfoText(String text);

            void onInfoUpdated(model.NaviInfo info);
        }

        interface ArrivalViewListener {
            void onArrivalViewShow();

            void onArrivalViewHide();

            void onArrivedInfo(NavArrivedEventBackInfo info, boolean arrived);
        }
    }

    /**
     * Touch-to-close gesture states passed to setTouchToCloseStatus. An UP is either executed or
     * cancelled, and ACTION_CANCEL is the separate cancel state.
     */
    enum TouchToCloseStatus {
        ACTION_DOWN,
        ACTION_UP_CANCEL,
        ACTION_UP_EXECUTE,
        ACTION_CANCEL
    }

    /**
     * Navigation 视图契约：提供渲染能力与用户交互回调入口。
     */
    /** Hears the navigation panel (handed to the views; no member is called). */
    interface PanelListener {
    }

    /** The navigation's dialogs that NavDialogWindowManager keeps from overlapping. */
    interface Dialogs {
        /** The quick settings dialog. */
        interface SettingDialog {
            boolean isWindowShowing();

            boolean isVisible();

            boolean isActive();

            void dismiss();
        }

        /** The second-level dialogs: one-key report and the event vote (bottom view and detail). */
        interface SecondaryDialog {
            void dismiss();

            boolean isOneKeyReportWindowShowing();

            void dismissOneKeyReportWindow();

            boolean isShowingManualTalviBexBottomView();

            boolean isTalviBexDetailDialogShow();
        }
    }

    interface NaviView extends mvp.BaseView<NavigationController> {
        void setPresenter(NavigationController presenter);

        // 导航过程中状态
        int NAV_MAIN_ROAD = 1;
        /**
         * Road state ids for the view. These, the zoom ids and the bridge ids all start at 1 and
         * overlap in value, so keep each group apart.
         */
        int NAV_SIDE_ROAD = 2;
        int NAV_ROAD_LOAD = 3;

        int NAV_ZOOM_ALL = 1;
        int NAV_ZOOM_BACK = 2;

        int NAV_BRIDGE_UP = 1;
        int NAV_BRIDGE_DOWN = 2;
        int NAV_BRIDGE_LOAD = 3;

        default void setExtraText(String text) {
        }

        /**
         * Defaults in this interface do nothing or return 0, so a view may omit optional extra UI.
         */
        default void setBubbleImage(Bitmap bubble, String code, String text) {
        }

        default int getExtraHeight() {
            return 0;
        }

        default void hideExtraView() {
        }

        default void setRouteInfo(int routeId, navi.GuideInfo routeInfo, String routeName) {
        }

        default void setTrafficInfo(boolean hasTraffic, navi.GuideInfo trafficInfo) {
        }

        /**
         * Many positional arguments, several of them Strings of similar meaning such as
         * remainDistance, remainTime and arrivalTxt. Check the order carefully at each call site.
         */
        void showNaviView(ViewGroup anchor, model.RouteSet.Entry routeList, boolean isAutoNavi, int naviType,
                          String remainDistance, String remainTime, String arrivalTxt, long startTime,
                          boolean isTrafficEvent, int uiMode);

        void onEnterNavi();

        void hideRoadCondition();

        void hideTraffic();

        void setSpeedLimit(int speedLimit);

        int getCurrentStatus();

        void setTitle(String title);

        void hideBottomBar();

        void showRouteDetail(boolean isNight, String destName, wakeup.WakeUpParam bubbleInfo, boolean ok,
                             assistant.AssistantListener noticeInfo, WakeScene telbeVo, boolean anim);

        boolean isMapMode();

        void setLaneIndex(int laneIndex);

        void hideRouteProgress();

        void setLoading(boolean loading);

        void hideDetail();

        void hideOverview();

        void setRoadNameTips(String light, String text);

        /**
         * Positional arguments that mix Strings and a long remainTime. Keep their order in step
         * with the implementation.
         */
        void showArrival(ViewGroup anchor, boolean isTotalNeeded, int length, String remainArrivalTxt,
                         String arrivalTxt, long remainTime, String distance, String remainDistance,
                         boolean isCarConditionActive);

        void setLabel(String text, int type);

        int getLayoutMode();

        int getRemainingTime();

        void clearLane();

        void onResume();

        void showLaneInfo(ViewGroup anchor, boolean isShowRoadConditionCard, long startTime, String backTipText,
                          String roadCode, int isMatched, String roadName, long endTime);

        void setRoadOverlay(boolean state);

        com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder getRoadConditionHolder();

        void setTollVisible(boolean isVisible);

        void updateProgress(int remainDistance, int remainTime, int guideArrowAngle);

        void showLabel(String label, boolean isNetworkLoading);

        void setOverlay(model.OverlayData overlay);

        void onPause();

        void setAnimEnabled(boolean animEnabled);

        void showCongestion(boolean hasCongestion, int status, boolean hour);

        void setMuteEnabled(boolean isSystemVoiceCalling);

        int getBigmodeTopMargin();

        String getEDAText();

        String getETAText();

        String getFormatETAText();

        View getRealNavigationView();

        void updateCountdown(boolean hasCountdown, int countdown, boolean show);

        void hideCongestion();

        void setLabelData(model.LabelData labelData);

        void setTrafficBar(boolean isMultiSelection);

        void addCustomView(View view);

        void showTip(boolean show, int status, String text);

        void showRerouteHint();

        void showEtaInfo(boolean spmFormat, String time, String direction);

        void showRouteList(ViewGroup anchor, boolean isWeakGps, List<model.RouteItem> routeList,
                           String cmd);

        void setNightMode(boolean isNight);

        void setRoadInfo(model.RoadInfo roadInfo);

        void showHighwayFacility(ArrayList<NavHighwayFacility> facilityList);

        void setTollText(String toll);

        void hideDestination();

        void setLaneState(boolean visible, int laneType);

        void updateRoute(int routeId, int length, float duration);

        void clearRoute();

        void setSwitchEnabled(boolean calculatingNewRoute);

        void setRouteFocus(boolean isReplan);

        void hideLaneGuide();

        void showLaneGuide();

        void setRoadMarkerVisible(boolean show);

        void showRouteSummary();

        void setLaneVisible(boolean isVisible);

        boolean isRoadNameMatch(String roadName);

        void setTrafficCause(TrafficCauseInfo trafficCause);

        void setVisible(boolean isVisible);

        void setTrafficVisible(boolean isVisible);

        View wrapView(View listenerView);

        void hideSpeedLimit();

        void setTrafficLevel(int drivingDis);

        void startRouteAnim();

        void setBubbleImages(Bitmap iconDown, Bitmap iconUp);

        void setHighwayFacility(ArrayList<NavHighwayFacility> facilityInfos);

        void hideRerouteHint();

        void showCarIcon();

        void setTrafficText(String text);

        boolean isRouteDetailShown();

        void hideRouteSummary();

        void updateSpeedInfo(boolean isDashing, NavSpeedInfo navSpeedInfo);

        void showRoadCondition();

        void setCountdown(int totalDistance);

        void setTopBarVisible(boolean visible);

        void hideRouteDetail();

        void setStatusVisible(boolean isGrey, boolean isDashing);

        void setGuideVisible(boolean visible, boolean isForce);

        void updateSpeed(boolean isDashing, int speed, boolean congested);

        void resetTraffic();

        void resetView();

        void setBroadcast(boolean isBroadcast, String extLastBroadcast, boolean error);

        void setRoadConditionVisible(boolean isAutoNavi);

        void setLayoutFlags(boolean isRealCar, boolean isMapMode, boolean reRouteState);

        void onDestroy();

        void onExploreCameraEvent(List<navi.ExploreCamera> cameras);

        boolean onKeyDown(int keyCode, KeyEvent event);

        void showDetail();

        boolean isLoading();

        void hideNaviPanel();

        void updateSelectRoadView();

        void setShowSpeedAnim(boolean showSpeedAnim);

        /**
         * Long positional list of booleans. Swapping any two of them still compiles, so check each
         * argument name at the call site.
         */
        void showDynamicRoute(ViewGroup anchor, long startTime, String autoCode, int uiType, int speed,
                              boolean hasLowSpeed, int alpha, boolean show, boolean button, boolean auto,
                              long height, DynamicRouteListener.TextParam traffic, boolean isShowRouteError,
                              boolean seamlessBuild);

        void setIsAllowNaviOverspeedAnim(boolean needAnim);

        void setIsAllowVoiceAssist(boolean allow);

        void setNavigationClickListener(NavigationClickListener listener);

        boolean isFullScreen();

        void setVoiceEnabled(boolean enabled);

        void showOverview();

        void setOverviewVisible(boolean visible);

        void setHintText(String hintText);

        boolean isTouchable();

        void setDestinationName(String destName);

        void hideRouteProgressBar();

        /**
         * Click callbacks for the view. The clickType parameter carries the kind of click.
         */
        interface NavigationClickListener {

            void onClickType(int clickType);

            void onClick();

            void onClickWithType(int clickType);
        }

    }
}
