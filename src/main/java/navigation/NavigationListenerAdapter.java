package navigation;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
 * Every callback is an empty no-op, so subclasses override only the events they care about. A
 * method added to NavigationListener must also get a body here, or this class and every subclass
 * stops compiling.
 */
public class NavigationListenerAdapter implements NavigationListener {

    @Override
    public void onStarted() {

    }

    @Override
    public void onGuideStatus(guidance.GuideStatus guideStatus) {

    }

    @Override
    public void onProgressUpdate(int progress) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onGuideUpdated(GuideInfo info) {

    }

    @Override
    public void onLaneListChanged(List<bubble.BubbleData> dataList) {

    }

    @Override
    public void onLaneStateChanged(boolean visibility, bubble.BubbleData data) {

    }

    @Override
    public void onRouteSegmentsUpdated(String routeId, List<RouteInfo> routes, int index) {

    }

    @Override
    public void onSignalChanged(route.RouteSegments segments) {

    }

    @Override
    public void onSignalSet(SignalState signalState) {

    }

    @Override
    public void onRecalculated() {

    }

    @Override
    public void onDurationChanged(long duration) {

    }

    @Override
    public void onSegmentIdsChanged(String routeId, ArrayList<Integer> a, ArrayList<Integer> b) {

    }

    /**
     * This is a no-op for a deprecated callback and spells out the LatLng type in full where the
     * interface uses the import.
     */
    @Override
    public void onRouteWithLatLng(String routeId, ArrayList<Integer> ids, ArrayList<com.didi.map.outer.model.LatLng> points) {

    }

    @Override
    public void onIdsAndPoints(ArrayList<Integer> ids, ArrayList<com.didi.map.outer.model.LatLng> points) {

    }

    @Override
    public void onCameraChanged() {

    }

    @Override
    public void onIdListsChanged(ArrayList<Integer> ids, ArrayList<Integer> originalIds) {

    }

    @Override
    public void onTrafficFlag(boolean show, int trafficType, List<GuideInfo> guides) {

    }

    @Override
    public void onLocationChanged(LatLng point) {

    }

    @Override
    public void onHighwayFacilities(ArrayList<NavHighwayFacility> navHighwayFacility) {

    }

    @Override
    public void onHighwayInfoUpdated(HighwayInfo info) {

    }

    @Override
    public void onSpeedInfo(NavSpeedInfo speedInfo) {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onReady(boolean success) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onTargetInfo(String mode, BubbleBitmapParams params, ShapeOffsetInfo offsetInfo) {

    }

    @Override
    public void onNoticeCleared() {

    }

    @Override
    public void onReadyChanged(boolean success) {

    }

    /**
     * The StatusType annotation from the interface is not repeated here, so an override written
     * against this class gets no lint check on statusType.
     */
    @Override
    public void onSafetyInfo(y9.SpaceTimeSafetyInfo spaceTimeSafetyInfo, int statusType) {

    }

    @Override
    public void onEventTimed(long longValue, String keyValue) {

    }

    @Override
    public void onSync() {

    }

    @Override
    public void onTrafficItem(String item, HighwayInfo info) {

    }

    @Override
    public void onSectionChanged(int sectionType, NavTrafficSection trafficSection) {

    }

    @Override
    public void onParallelRoadChanged(ParallelRoadInfo parallelRoadInfo) {

    }

    @Override
    public void onLostVoices(NavLostVoicesInfo actualLostVoicesInfo) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onTrafficEventInfo(boolean expired, guidance.TrafficEventInfo trafficEventInfo) {

    }

    @Override
    public void onTargetCleared() {

    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onJsonReceived(com.didi.navi.outer.json.RouteTrafficData replay) {

    }

    @Override
    public void onDriverYaw(DriverYawReason type) {

    }

    /**
     * Overrides may rely on the NonNull contract declared by the interface.
     */
    @Override
    public void onClickBubble(@NonNull ClickBlockBubbleParam param) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onVisibleChanged(boolean visible) {

    }

    @Override
    public void onAutoModeChanged(boolean isAuto) {

    }

    /**
     * Overrides must handle null segments, as the interface allows.
     */
    @Override
    public void onSegmentsChanged(@Nullable NavTrafficSectionSegments segments) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onCounterChanged(String s, int intValue) {

    }

    @Override
    public void onRouteReset() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Overrides must handle a null key and a null value.
     */
    @Override
    public void onImageChanged(@Nullable String key, @Nullable Drawable value) {

    }

    @Override
    public void onStatusChanged(String status) {

    }

    @Override
    public void onValueChanged(String oppositeDistance, int intValue) {

    }

    @Override
    public void onArrayUpdated(String s, int intValue, long[] longValue) {

    }

    @Override
    public void onExploreCameraEvent(ArrayList<GuideInfo> guideInfos) {

    }

    @Override
    public void onQueueCleared() {

    }

    @Override
    public void onTrafficResult(NavigationTrafficResult navigationTrafficResult) {

    }

    @Override
    public void onTrafficCause(TrafficCauseInfo trafficCauseInfo) {

    }

    @Override
    public void onMuteChanged(boolean isMute) {

    }

    @Override
    public void onNoParkEvent(parking.ParkInfo parkInfo) {

    }

    @Override
    public void onIconUpdated(String type, Drawable icon) {

    }

    @Override
    public void onGuidesChanged(String id, ArrayList<GuideInfo> guides) {

    }

    @Override
    public void onStreetView(StreetViewOfDest streetViewOfDest) {

    }

    @Override
    public void onArrivedEvent(NavArrivedEventBackInfo infoBean) {

    }

    @Override
    public void onEnabledChanged(boolean enable) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onSetTrafficEvent(List<Long> ids) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onFlagChanged(String route, boolean checked) {

    }

    @Override
    public void onAheadFlagChanged(boolean isAhead) {

    }

    @Override
    public void onIconChanged(String type, Drawable icon, int speedLimitValue) {

    }

    @Override
    public void onPairUpdated(String active, String plan) {

    }

    @Override
    public void onDone() {

    }

    @Override
    public void onLevelChanged(int level) {

    }

    @Override
    public void onBroadcastChanged(boolean isBroadcast) {

    }

    @Override
    public void onTextChanged(String text) {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onSubtitleChanged(String subtitle) {

    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onNotice(String notice) {

    }

    @Override
    public void onShown() {

    }

    @Override
    public void onFacilitiesChanged(ArrayList<NavHighwayFacility> facilities) {

    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onIndexedSectionChanged(int index, HighwayInfo highwayInfo) {

    }

    @Override
    public void onBubbleChanged(bubble.BubbleData bubbleData, boolean check) {

    }

    @Override
    public void onTrafficSection(String routeId, int sectionIndex) {

    }

    @Override
    public void onCleared() {

    }

    @Override
    public void onBytesReceived(String routeId, byte[] bytes, boolean end) {

    }

    /**
     * The default result is 0 for any param, including null, because the param is never read.
     */
    @Override
    public int onCheckResult(guidance.EventParam param) {
        // Subclasses that do not override this always report 0 to the caller.
        return 0;
    }

    @Override
    public void onArrivedInfo(String id, NavArrivedEventBackInfo arrivedEventBackInfo) {

    }

    @Override
    public void onIndexChanged(int index) {

    }

    @Override
    public void onCodeChanged(int code, String text) {

    }

    @Override
    public void onFocusChanged(boolean focused) {

    }
}
