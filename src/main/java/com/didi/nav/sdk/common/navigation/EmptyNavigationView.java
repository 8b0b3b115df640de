package com.didi.nav.sdk.common.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import detail.DetailView;

import navdata.CameraEvent;

import navmodel.ArrivalInfo;
import d8.NavEndData;
import navmodel.NavigationCallback;
import navmodel.NavigationListener;
import navmodel.RouteTag;

import route.RouteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation view whose operations all do nothing.
 */
public class EmptyNavigationView extends BaseNavigationView {

    /**
     * Takes a Context only to satisfy the base class; this view keeps no state of its own.
     */
    public EmptyNavigationView(Context context) {
        super(context);
    }

    @Override
    public void showArrivalPanel(ViewGroup viewGroup, ArrivalInfo.Place place, boolean isLandscape, int naviType, String endName, String cityName, String inputName, long passDuration, boolean isFullscreen, int size) {

    }

    @Override
    public void hideArrival() {

    }

    @Override
    public void hideDestination() {

    }

    @Override
    public void hideRouteSummary() {

    }

    @Override
    public void setTopMargin(int topMargin) {

    }

    /**
     * Returns -1 so callers can tell that no real status exists, since real states are assumed to
     * be zero or above.
     */
    @Override
    public int getCurrentStatus() {
        return -1;
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void hideOverview() {

    }

    @Override
    public void showRouteDetail(boolean isMulti, String naviEndName, RouteInfo routeTask, boolean notBigMode, DetailView allDetail, WakeScene scene, boolean isShow) {

    }

    /**
     * Always false: this view never reports map mode, so code that switches on it keeps its
     * non-map path.
     */
    @Override
    public boolean isMapMode() {
        return false;
    }

    @Override
    public void setLimitVisible(int limitVisible) {

    }

    @Override
    public void hideRouteOverview() {

    }

    @Override
    public void setAutoHideEnabled(boolean autoHide) {

    }

    @Override
    public void hideTip() {

    }

    @Override
    public void hideRouteProgress() {

    }

    @Override
    public void showTip(String text, String endName) {

    }

    @Override
    public void showRouteBanner(ViewGroup viewGroup, boolean landscape, int inputType, String destName, String cityId, long offlineStatus, String destPoiId, String extra, boolean isWayPoint) {

    }

    @Override
    public void showRemainder(String remainText, int remainTextSize) {

    }

    /**
     * Reports zero distance and time left; callers that divide by these values must check for zero
     * first.
     */
    @Override
    public int getRemainingDistance() {
        return 0;
    }

    @Override
    public int getRemainingTime() {
        return 0;
    }

    @Override
    public void hideRemainder() {

    }

    @Override
    public void hideAll() {

    }

    @Override
    public void showLaneInfo(ViewGroup viewGroup, boolean landscape, long dis, String laneDrawableName, String laneShowInfo, int showType, String remainingTime, long passDuration) {

    }

    @Override
    public void setFullscreen(boolean isFullScreen) {

    }

    /**
     * Returns null, so callers must check for null before using the road condition widget.
     */
    @Override
    public RoadConditionHolder getRoadConditionWidget() {
        return null;
    }

    @Override
    public void setNightMode(boolean isNight) {

    }

    @Override
    public void updateProgress(int passLenM, int passTime, int totalPercent) {

    }

    @Override
    public void showLabel(String text, boolean isStatic) {

    }

    @Override
    public void setRouteSummary(NavEndData navEndData) {

    }

    @Override
    public void resetNavi() {

    }

    @Override
    public void setCarVisible(boolean visible) {

    }

    @Override
    public void showCongestion(boolean isShow, int count, boolean isLocal) {

    }

    @Override
    public void setRouteFocus(boolean isFocus) {

    }

    @Override
    public int getBigmodeTopMargin() {
        return 0;
    }

    /**
     * The EDA, ETA and formatted ETA text getters all return null here, not an empty string; guard
     * them before display or concatenation.
     */
    @Override
    public String getEDAText() {
        return null;
    }

    @Override
    public String getETAText() {
        return null;
    }

    @Override
    public String getFormatETAText() {
        return null;
    }

    /**
     * No real view backs this object, so anything that adds the result to a layout must check for
     * null first.
     */
    @Override
    public View getRealNavigationView() {
        return null;
    }

    @Override
    public void updateTrafficLight(boolean isInter, int hasTrafficLight, boolean isShowTrafficLight) {

    }

    @Override
    public void showRouteSummary() {

    }

    @Override
    public void setNavigationListener(NavigationListener listener) {

    }

    @Override
    public void setDynamicVisible(boolean isVisible) {

    }

    @Override
    public void setNavigationView(View view) {

    }

    @Override
    public void setNavigationHint(boolean isForCustomizedModel, int driverWay, String roadName) {

    }

    @Override
    public void hideNaviBar() {

    }

    @Override
    public void showRouteInfo(boolean isOnForNavigationToStart, String routeName, String facility) {

    }

    @Override
    public void showRouteTags(ViewGroup viewGroup, boolean hasPassRoads, List<RouteTag> tags, String tagName) {

    }

    @Override
    public void setBottomBarVisible(boolean isVisible) {

    }

    @Override
    public void setNavigationCallback(NavigationCallback callback) {

    }

    @Override
    public void showHighwayFacilities(ArrayList<NavHighwayFacility> facilityInfo) {

    }

    @Override
    public void setHintText(String hintText) {

    }

    @Override
    public void showCarIcon() {

    }

    @Override
    public void setTrafficVisible(boolean visible, int serial) {

    }

    @Override
    public void updateZoom(int cameraZoom, int careZoom, float pitch) {

    }

    @Override
    public void hideTopBar() {

    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void setRoadMarkerVisible(boolean isVisible) {

    }

    @Override
    public void hideCarIcon() {

    }

    @Override
    public void hideLaneGuide() {

    }

    @Override
    public void setLaneIconVisible(boolean visible) {

    }

    @Override
    public void hideNaviMap() {

    }

    @Override
    public void setMuteEnabled(boolean enabled) {

    }

    /**
     * Always false, so no hint is ever treated as already shown.
     */
    @Override
    public boolean hasHint(String msg) {
        return false;
    }

    @Override
    public void showTrafficCause(TrafficCauseInfo trafficCauseInfo) {

    }

    @Override
    public void setTollVisible(boolean isVisible) {

    }

    @Override
    public void setNaviBarVisible(boolean visible) {

    }

    /**
     * Returns null instead of the content it was given; a caller that puts the result in place of
     * its content would lose that content.
     */
    @Override
    public View wrapView(View content) {
        return null;
    }

    @Override
    public void hideDynamicView() {

    }

    @Override
    public void setRoadLevel(int level) {

    }

    @Override
    public void hideCongestion() {

    }

    @Override
    public void setRoadIcons(Bitmap b, Bitmap b1) {

    }

    @Override
    public void updateHighwayFacilities(ArrayList<NavHighwayFacility> facilityInfo) {

    }

    @Override
    public void hideTrafficCause() {

    }

    @Override
    public void hideTrafficLight() {

    }

    @Override
    public void setGuideText(String guideText) {

    }

    /**
     * Always false, so loading never blocks callers.
     */
    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void showLaneGuide() {

    }

    @Override
    public void updateSpeedInfo(boolean isCamera, NavSpeedInfo card) {

    }

    @Override
    public void hideBigView() {

    }

    @Override
    public void setSpeedLimit(int showSpeedLimit) {

    }

    @Override
    public void setLaneVisible(boolean visible) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setGuideVisible(boolean isVisible, boolean isForNavigationToStart) {

    }

    @Override
    public void setStatusVisible(boolean isVisible, boolean isSelected) {

    }

    @Override
    public void updateCountdown(boolean isShow, int countDown, boolean isCamera) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void setBroadcast(boolean isShow, String name, boolean isLocal) {

    }

    @Override
    public void setShowNaviBar(boolean show) {

    }

    @Override
    public void setLayoutFlags(boolean isMapFullScreen, boolean isRouteSearching, boolean isGuide) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onExploreCameraEvent(List<CameraEvent> alarm) {

    }

    /**
     * Never consumes a key, so key events always go on to the next handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onEnterBackground() {

    }

    /**
     * Always false: code that waits for this view to start navigating will never see it do so.
     */
    @Override
    public boolean isNavigating() {
        return false;
    }

    @Override
    public void hideNaviPanel() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void setSwitchEnabled(boolean enabled) {

    }

    @Override
    public void showDynamicRoute(ViewGroup viewGroup, long remainTrafficLightTime, String nextRoadName, int nextTurnDistance, int iconType, boolean isFirstShow, int dynamicRouteType, boolean interest, boolean refreshPassRoads, boolean noAvoidResult, long etaTime, DynamicRouteListener.TextParam param, boolean isInOtherApps, boolean showDiamond) {

    }

    @Override
    public void setIsAllowNaviOverspeedAnim(boolean isAllow) {

    }

    @Override
    public void setIsAllowVoiceAssist(boolean isAllow) {

    }

    @Override
    public void setNavigationClickListener(DiDiNavigationContract.NaviView.NavigationClickListener l) {

    }

    /**
     * Always false, so any route-dependent UI stays hidden.
     */
    @Override
    public boolean hasRoute() {
        return false;
    }

    @Override
    public void setDynamicLayoutVisible(boolean visible) {

    }

    @Override
    public void hideRoadCondition() {

    }

    @Override
    public void setBigViewVisible(boolean isVisible) {

    }

    @Override
    public void setDestinationName(String event) {

    }

    /**
     * Always false, whatever setFullscreen was given, because no state is stored.
     */
    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void setDestinationNameText(String name) {

    }

    @Override
    public void hideGuide() {

    }
}
