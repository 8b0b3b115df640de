package g7;

import android.graphics.drawable.Drawable;

import ca.BubbleBitmapParams;
import ca.EventParams;
import h0.LaneInfo;
import ca.MarkerInfo;
import routing.RouteResult;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.NavigationTrafficResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback set for navigation events. Each method receives one kind of event, and implementers
 * must provide all of them.
 */
public interface NavigationListener {
    void onTimesUpdated(int s, long[] t);

    void onSearchStarted();

    void onTtsText(String text);

    void onPathPoints(ArrayList<Integer> segs, ArrayList<LatLng> p);

    void onZoomChanged(int zoomLevel);

    void onIntervalInfo(int distance, String text);

    void onGuideLineHidden();

    void onNavigationStart();

    void onAutoZoomChanged(boolean status);

    void onMarkerClicked(MarkerInfo i);

    void onTrafficResult(NavigationTrafficResult r);

    void onCustomIconShown(String name, Drawable icon, int resId);

    void onSetTrafficEvent(List<Long> events);

    void onProgressUpdate(int remainingDist, int remainingTime, long etaTimestamp);

    void onArrived(NavArrivedEventBackInfo arrivedInfo);

    void onBroadcastText(String text);

    void onRouteSwitched();

    void onSpeedLimitChanged(int limit);

    void onNightModeChanged(boolean status);

    void onNavigationStop();

    void onLaneInfo(String name, ArrayList<LaneInfo> lanes);

    void onLocationChanged(LatLng latLng);

    void onCameraAngleChanged(int angle);

    void onSoundToggled(boolean status);

    void onTrafficJamShown();

    void onVoiceBroadcast(String text);

    void onStepChanged();

    void onRoadNameChanged(String name);

    void onRouteRecalculated();

    void onArrivedDetail(String text, NavArrivedEventBackInfo info);

    void onSetDistanceToNextEvent(int distance);

    void onRouteLabelChanged(String isOffset);

    void onCustomIconUpdated(String name, Drawable icon);

    void onGpsLost();

    void onRouteDrawn(String name, List<LatLng> routePoints);

    void onLightModeToggled(boolean status);

    void onRoadConditionToggled(boolean status);

    void onOverviewToggled(boolean status);

    void onStatusToggled(boolean status);

    void onCustomEvent(String eventName, BubbleBitmapParams params, EventParams e);

    void onRouteResult(String msg, RouteResult result);

    /**
     * Longitude and latitude arrive here as ints, not as a LatLng like the other location
     * callbacks.
     */
    void onCarPositionChanged(int lon, int lat, float degree);

    void onRerouteStart();

    void onNavigationPaused();

    void onRerouteFinished();
}
