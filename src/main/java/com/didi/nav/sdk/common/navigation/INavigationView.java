package com.didi.nav.sdk.common.navigation;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import navdata.FacilityType;

import com.didi.nav.sdk.common.widget.full.LogoAndScalePresenter;
import com.didi.nav.sdk.common.widget.full.NavCloseCallback;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import detail.DetailView;

import mvp.BasePresenter;
import mvp.BaseView;

import navmodel.ArrivalInfo;
import d8.NavEndData;
import navmodel.NavigationCallback;
import navmodel.NavigationListener;
import navmodel.RouteTag;

import route.RouteInfo;

import java.util.ArrayList;
import java.util.List;

import task.RouteTaskManager;

/**
 * View contract for the navigation screen; the presenter drives it through these calls.
 */
public interface INavigationView extends BaseView {

    void setBigModeOffset(int offset);

    void showRouteOverview(boolean isShow, String tag, RouteInfo routeInfo, boolean notBigMode, DetailView routeDetailView);

    /**
     * The panel listener receives clicks from the navigation panel; the remaining arguments
     * describe the next manoeuvre and the dynamic route state shown there.
     */
    void showNaviPanel(ViewGroup parentView, long remainTrafficLightTime, String nextRoadName, int nextTurnDistance, int iconType, DiDiNavigationContract.PanelListener naviPanelClickListener, boolean isFirstShow, int dynamicRouteType, boolean interest, boolean refreshPassRoads, boolean noAvoidResult, DynamicRouteListener.TextParam textParam, boolean isInOtherApps, boolean showDiamond);

    void setNaviStatus(boolean visible, int status);

    /**
     * Sets several layout flags in one call so the layout is worked out once rather than after
     * each flag.
     */
    void setUiFlags(boolean isRouteSearching, boolean addMapPadding, boolean isOnForNavigationToStart, boolean isShowTrafficLight, boolean isShowPassRoads);

    void setRouteTaskCallback(RouteTaskManager.Callback callback);

    void setDynamicRouteCallback(DiDiNavigationContract.PanelListener l);

    void showBanner(boolean isDriving, String msg, int time);

    void setOverlay(NavEndData overlayInfo);

    void hideOverlay();

    boolean isMapReady();

    void setRemainderPercent(int percent);

    /**
     * The presenter must not be null; the view forwards user actions to it.
     */
    void setPresenter(@NonNull BasePresenter presenter);

    /**
     * Shows the arrival view inside arrivalParentView; the listener gets panel clicks and
     * isOffRoute marks an arrival reached off the planned route.
     */
    void showArrivalView(ViewGroup arrivalParentView, ArrivalInfo.Place place,
                       boolean isLandscape, int naviType, String destName, String cityId, String destPoiId,
                       long routeId, DiDiNavigationContract.PanelListener listener, boolean isOffRoute, int sourceType);

    void showRouteBar(ViewGroup navParentView, boolean landscape, int inputType, String destName, String cityId, long offlineStatus, String destPoiId, String extra, DiDiNavigationContract.PanelListener listener, boolean isWayPoint);

    void hideAll();

    void setFullscreen(boolean isFullScreen);

    void setNightMode(boolean isNight);

    void showLabel(String text, boolean isDiffStatus);

    void resetNavi();

    void setCarVisible(boolean isVisible);

    void hideArrivalView();

    boolean getBigViewVisible();

    int getBigmodeTopMargin();

    String getEDAText();

    String getETAText();

    String getFormatETAText();

    boolean getNavDynamicViewVisible();

    boolean getNavMjoLayoutVisible();

    /**
     * Returns the view that actually shows the navigation screen, which may differ from the object
     * that implements this contract.
     */
    View getRealNavigationView();

    RoadConditionHolder getRoadConditionHolder();

    void updateTrafficLight(boolean isReportTrafficLight, int costTrafficLightTime, boolean isShowTrafficLight);

    void hideFacility();

    void setNavigationListener(NavigationListener l);

    void updateNaviBar(boolean isUpdateRoadCondition, int naviType, boolean isExistTrafficStatus);

    void setDynamicVisible(boolean isVisible);

    void setNavigationView(View view);

    void showFacility(int size, FacilityType type, String level);

    void setNavigationHintVisible(boolean isVisible, int status);

    void hideNaviBar();

    void showRouteInfo(boolean isOnForNavigationToStart, String routeName, String facility);

    void showRouteTags(ViewGroup viewGroup, boolean hasPassRoads, List<RouteTag> tags, String tagName);

    void setBottomBarVisible(boolean isVisible);

    void setNavigationCallback(NavigationCallback callback);

    void showHighwayFacilities(ArrayList<NavHighwayFacility> facilityInfo);

    void setHintText(String title);

    void setTrafficVisible(boolean visible, int serial);

    void updateZoom(int cameraZoom, int careZoom, float pitch);

    void hideTopBar();

    void setLoading(boolean isLoading);

    void setRoadMarkerVisible(boolean isVisible);

    /**
     * dis and time are the remaining distance and time; they are passed together so both figures
     * update at once.
     */
    void updateRemainder(int dis, int time);

    void hideLaneGuide();

    void setTrafficLevel(int level);

    void hideNaviMap();

    void setMuteEnabled(boolean enabled);

    boolean hasHint(String msg);

    void showTrafficCause(TrafficCauseInfo trafficCauseInfo);

    void setNaviBarVisible(boolean isVisible);

    View wrapView(View content);

    void setRoadLevel(int level);

    void setCongestionVisible(boolean visible);

    void setRoadIcons(Bitmap startIcon, Bitmap endIcon);

    void updateHighwayFacilities(ArrayList<NavHighwayFacility> facilityInfo);

    void hideTrafficCause();

    void hideTrafficLight();

    void setProgressVisible(boolean visible, int totalProgress);

    void setGuideText(String guideText);

    boolean isLoading();

    void showLaneGuide();

    void updateSpeedInfo(boolean isCamera, NavSpeedInfo card);

    void hideBigView();

    void setSpeedLimit(int showSpeedLimit);

    void setLaneVisible(boolean visible);

    /**
     * Tells whether the view currently takes key presses itself, so callers can decide before
     * passing key events on.
     */
    boolean isOnKeyDownAction();

    void hideLoading();

    void refreshView();

    void onDestroy();

    /**
     * Returns true when the view used the key event, so it is not handled again.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean isRouteShown();

    void setIsAllowNaviOverspeedAnim(boolean isAllow);

    void setIsAllowVoiceAssist(boolean isAllow);

    void setLogoAndScalePresenter(LogoAndScalePresenter presenter);

    void setNavCloseCallback(NavCloseCallback callback);

    void setNavMjoLayoutVisible(boolean visible);

    void setNavigationClickListener(DiDiNavigationContract.NaviView.NavigationClickListener l);

    void setOption(NavigationConfig.Option option);

    void u(String title, String msg);

    void setRemainderVisible(boolean isMainNavi, int countDown);

    boolean isNightMode();

    void setDestinationNameText(String destinationName);

    void setRouteListener(RouteTaskManager.Callback l);
}
