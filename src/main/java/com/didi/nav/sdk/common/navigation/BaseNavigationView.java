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
 * A navigation view of the navigation panels (guide, lanes, speed, arrival, route banner, overview, ...) over
 * its context: the calls its views take.
 */
public abstract class BaseNavigationView {
    public final Context context;

    public BaseNavigationView(Context context) {
        this.context = context;
    }

    public abstract void showArrivalPanel(ViewGroup viewGroup, ArrivalInfo.Place place, boolean isLandscape, int naviType, String endName, String cityName, String inputName, long passDuration, boolean isFullscreen, int size);

    public abstract void hideArrival();

    public abstract void hideDestination();

    public abstract void hideRouteSummary();

    public abstract void setTopMargin(int topMargin);

    public abstract int getCurrentStatus();

    public abstract void setTitle(String title);

    public abstract void hideOverview();

    public abstract void showRouteDetail(boolean isMulti, String naviEndName, RouteInfo routeTask, boolean notBigMode, DetailView allDetail, WakeScene scene, boolean isShow);

    public abstract boolean isMapMode();

    public abstract void setLimitVisible(int limitVisible);

    public abstract void hideRouteOverview();

    public abstract void setAutoHideEnabled(boolean autoHide);

    public abstract void hideTip();

    public abstract void hideRouteProgress();

    public abstract void showTip(String text, String endName);

    public abstract void showRouteBanner(ViewGroup viewGroup, boolean landscape, int inputType, String destName, String cityId, long offlineStatus, String destPoiId, String extra, boolean isWayPoint);

    public abstract void showRemainder(String remainText, int remainTextSize);

    public abstract int getRemainingDistance();

    public abstract int getRemainingTime();

    public abstract void hideRemainder();

    public abstract void hideAll();

    public abstract void showLaneInfo(ViewGroup viewGroup, boolean landscape, long dis, String laneDrawableName, String laneShowInfo, int showType, String remainingTime, long passDuration);

    public abstract void setFullscreen(boolean isFullScreen);

    public abstract RoadConditionHolder getRoadConditionWidget();

    public abstract void setNightMode(boolean isNight);

    public abstract void updateProgress(int passLenM, int passTime, int totalPercent);

    public abstract void showLabel(String text, boolean isStatic);

    public abstract void setRouteSummary(NavEndData navEndData);

    public abstract void resetNavi();

    public abstract void setCarVisible(boolean visible);

    public abstract void showCongestion(boolean isShow, int count, boolean isLocal);

    public abstract void setRouteFocus(boolean isFocus);

    public abstract int getBigmodeTopMargin();

    public abstract String getEDAText();

    public abstract String getETAText();

    public abstract String getFormatETAText();

    public abstract View getRealNavigationView();

    public abstract void updateTrafficLight(boolean isInter, int hasTrafficLight, boolean isShowTrafficLight);

    public abstract void showRouteSummary();

    public abstract void setNavigationListener(NavigationListener listener);

    public abstract void setDynamicVisible(boolean isVisible);

    public abstract void setNavigationView(View view);

    public abstract void setNavigationHint(boolean isForCustomizedModel, int driverWay, String roadName);

    public abstract void hideNaviBar();

    public abstract void showRouteInfo(boolean isOnForNavigationToStart, String routeName, String facility);

    public abstract void showRouteTags(ViewGroup viewGroup, boolean hasPassRoads, List<RouteTag> tags, String tagName);

    public abstract void setBottomBarVisible(boolean isVisible);

    public abstract void setNavigationCallback(NavigationCallback callback);

    public abstract void showHighwayFacilities(ArrayList<NavHighwayFacility> facilityInfo);

    public abstract void setHintText(String hintText);

    public abstract void showCarIcon();

    public abstract void setTrafficVisible(boolean visible, int serial);

    public abstract void updateZoom(int cameraZoom, int careZoom, float pitch);

    public abstract void hideTopBar();

    public abstract void setLoading(boolean isLoading);

    public abstract void setRoadMarkerVisible(boolean isVisible);

    public abstract void hideCarIcon();

    public abstract void hideLaneGuide();

    public abstract void setLaneIconVisible(boolean visible);

    public abstract void hideNaviMap();

    public abstract void setMuteEnabled(boolean enabled);

    public abstract boolean hasHint(String msg);

    public abstract void showTrafficCause(TrafficCauseInfo trafficCauseInfo);

    public abstract void setTollVisible(boolean isVisible);

    public abstract void setNaviBarVisible(boolean visible);

    public abstract View wrapView(View content);

    public abstract void hideDynamicView();

    public abstract void setRoadLevel(int level);

    public abstract void hideCongestion();

    public abstract void setRoadIcons(Bitmap b, Bitmap b1);

    public abstract void updateHighwayFacilities(ArrayList<NavHighwayFacility> facilityInfo);

    public abstract void hideTrafficCause();

    public abstract void hideTrafficLight();

    public abstract void setGuideText(String guideText);

    public abstract boolean isLoading();

    public abstract void showLaneGuide();

    public abstract void updateSpeedInfo(boolean isCamera, NavSpeedInfo card);

    public abstract void hideBigView();

    public abstract void setSpeedLimit(int showSpeedLimit);

    public abstract void setLaneVisible(boolean visible);

    public abstract void hideLoading();

    public abstract void setGuideVisible(boolean isVisible, boolean isForNavigationToStart);

    public abstract void setStatusVisible(boolean isVisible, boolean isSelected);

    public abstract void updateCountdown(boolean isShow, int countDown, boolean isCamera);

    public abstract void onPause();

    public abstract void onResume();

    public abstract void setBroadcast(boolean isShow, String name, boolean isLocal);

    public abstract void setShowNaviBar(boolean show);

    public abstract void setLayoutFlags(boolean isMapFullScreen, boolean isRouteSearching, boolean isGuide);

    public abstract void onDestroy();

    public abstract void onExploreCameraEvent(List<CameraEvent> alarm);

    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    public abstract void onEnterBackground();

    public abstract boolean isNavigating();

    public abstract void hideNaviPanel();

    public abstract void onReady();

    public abstract void setSwitchEnabled(boolean enabled);

    public abstract void showDynamicRoute(ViewGroup viewGroup, long remainTrafficLightTime, String nextRoadName, int nextTurnDistance, int iconType, boolean isFirstShow, int dynamicRouteType, boolean interest, boolean refreshPassRoads, boolean noAvoidResult, long etaTime, DynamicRouteListener.TextParam param, boolean isInOtherApps, boolean showDiamond);

    public abstract void setIsAllowNaviOverspeedAnim(boolean isAllow);

    public abstract void setIsAllowVoiceAssist(boolean isAllow);

    public abstract void setNavigationClickListener(DiDiNavigationContract.NaviView.NavigationClickListener l);

    public abstract boolean hasRoute();

    public abstract void setDynamicLayoutVisible(boolean visible);

    public abstract void hideRoadCondition();

    public abstract void setBigViewVisible(boolean isVisible);

    public abstract void setDestinationName(String event);

    public abstract boolean isFullScreen();

    public abstract void setDestinationNameText(String name);

    public abstract void hideGuide();
}
