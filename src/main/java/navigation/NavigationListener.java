package navigation;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.basic.DisPlayType;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavLostVoicesInfo;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.core.model.NavTrafficSectionSegments;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航过程中，系统的事件回调接口
 */
public interface NavigationListener {
    /**
     * Every method here is abstract, so an implementer must supply all of them; extend
     * NavigationListenerAdapter to override only the callbacks you need.
     */
    void onStarted();

    void onGuideStatus(guidance.GuideStatus guideStatus);

    void onProgressUpdate(int progress);

    void onMessage(String message);

    void onGuideUpdated(GuideInfo info);

    void onLaneListChanged(List<bubble.BubbleData> dataList);

    void onLaneStateChanged(boolean visibility, bubble.BubbleData data);

    void onRouteSegmentsUpdated(String routeId, List<RouteInfo> routes, int index);

    void onSignalChanged(route.RouteSegments segments);

    void onSignalSet(SignalState signalState);

    void onRecalculated();

    void onDurationChanged(long duration);

    void onSegmentIdsChanged(String routeId, ArrayList<Integer> a, ArrayList<Integer> b);

    /**
     * Deprecated, so new code should not rely on this callback; it is still abstract and must be
     * implemented.
     */
    @Deprecated
    void onRouteWithLatLng(String routeId, ArrayList<Integer> ids, ArrayList<LatLng> points);

    /**
     * Deprecated like onRouteWithLatLng; the ids and points lists arrive together but nothing here
     * ties their lengths to each other.
     */
    @Deprecated
    void onIdsAndPoints(ArrayList<Integer> ids, ArrayList<LatLng> points);

    void onCameraChanged();

    void onIdListsChanged(ArrayList<Integer> ids, ArrayList<Integer> originalIds);

    void onTrafficFlag(boolean show, int trafficType, List<GuideInfo> guides);

    /**
     * 回传车辆位置
     * @param point 当前车辆的gps位置
     */
    void onLocationChanged(LatLng point);

    void onHighwayFacilities(ArrayList<NavHighwayFacility> navHighwayFacility);

    void onHighwayInfoUpdated(HighwayInfo info);

    void onSpeedInfo(NavSpeedInfo speedInfo);

    void onPaused();

    void onResumed();

    void onReady(boolean success);

    void onReset();

    void onTargetInfo(String mode, BubbleBitmapParams params, ShapeOffsetInfo offsetInfo);

    void onNoticeCleared();

    void onReadyChanged(boolean success);

    /**
     * statusType must be one of the DisPlayType.StatusType constants; the annotation lets lint
     * reject other ints at call sites.
     */
    void onSafetyInfo(y9.SpaceTimeSafetyInfo spaceTimeSafetyInfo, @DisPlayType.StatusType int statusType);

    void onEventTimed(long longValue, String keyValue);

    void onSync();

    void onTrafficItem(String item, HighwayInfo info);

    void onSectionChanged(int sectionType, NavTrafficSection trafficSection);

    void onParallelRoadChanged(ParallelRoadInfo parallelRoadInfo);

    void onLostVoices(NavLostVoicesInfo actualLostVoicesInfo);

    void onFinished();

    void onTrafficEventInfo(boolean expired, guidance.TrafficEventInfo trafficEventInfo);

    void onTargetCleared();

    void onCancelled();

    void onJsonReceived(com.didi.navi.outer.json.RouteTrafficData replay);

    void onDriverYaw(DriverYawReason type);

    /**
     * param is declared NonNull, so implementations may use it without a null check.
     */
    void onClickBubble(@NonNull ClickBlockBubbleParam param);

    void onCompleted();

    void onStopped();

    void onTimeout();

    void onVisibleChanged(boolean visible);

    void onAutoModeChanged(boolean isAuto);

    /**
     * segments may be null, so implementations must handle a missing value.
     */
    void onSegmentsChanged(@Nullable NavTrafficSectionSegments segments);

    void onVisibilityChanged(boolean visible);

    void onCounterChanged(String s, int intValue);

    void onRouteReset();

    void onRefresh();

    /**
     * Both key and value may be null; implementations must not assume either one is present.
     */
    void onImageChanged(@Nullable String key, @Nullable Drawable value);

    void onStatusChanged(String status);

    void onValueChanged(String oppositeDistance, int intValue);

    /**
     * The long array is handed over as is; nothing here says whether it may be empty or null.
     */
    void onArrayUpdated(String s, int intValue, long[] longValue);

    void onExploreCameraEvent(ArrayList<GuideInfo> guideInfos);

    void onQueueCleared();

    void onTrafficResult(NavigationTrafficResult navigationTrafficResult);

    void onTrafficCause(TrafficCauseInfo trafficCauseInfo);

    void onMuteChanged(boolean isMute);

    void onNoParkEvent(parking.ParkInfo parkInfo);

    void onIconUpdated(String type, Drawable icon);

    void onGuidesChanged(String id, ArrayList<GuideInfo> guides);

    void onStreetView(StreetViewOfDest streetViewOfDest);

    void onArrivedEvent(NavArrivedEventBackInfo infoBean);

    void onEnabledChanged(boolean enable);

    void onEmpty();

    void onSetTrafficEvent(List<Long> ids);

    void onRetry();

    void onFlagChanged(String route, boolean checked);

    void onAheadFlagChanged(boolean isAhead);

    void onIconChanged(String type, Drawable icon, int speedLimitValue);

    void onPairUpdated(String active, String plan);

    void onDone();

    void onLevelChanged(int level);

    void onBroadcastChanged(boolean isBroadcast);

    void onTextChanged(String text);

    void onTitleChanged(String title);

    void onSubtitleChanged(String subtitle);

    void onDismissed();

    void onNotice(String notice);

    void onShown();

    void onFacilitiesChanged(ArrayList<NavHighwayFacility> facilities);

    void onClosed();

    void onIndexedSectionChanged(int index, HighwayInfo highwayInfo);

    void onBubbleChanged(bubble.BubbleData bubbleData, boolean check);

    void onTrafficSection(String routeId, int sectionIndex);

    void onCleared();

    /**
     * The end flag tells whether this is the final chunk for the route, so data may arrive over
     * several calls.
     */
    void onBytesReceived(String routeId, byte[] bytes, boolean end);

    /**
     * This is the only callback that returns a value, so the caller reads the int back from the
     * listener.
     */
    int onCheckResult(guidance.EventParam param);

    void onArrivedInfo(String id, NavArrivedEventBackInfo arrivedEventBackInfo);

    void onIndexChanged(int index);
    void onCodeChanged(int code, String text);

    void onFocusChanged(boolean focused);
}
