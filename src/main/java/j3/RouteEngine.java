package j3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawiinav.core.engine.car.CarRouteEngine;
import com.didi.hawiinav.core.enlarge.EnlargePictureStore;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;
import com.didi.navi.outer.json.RouteDownloader;
import com.didi.navi.outer.json.RouteJson;
import com.didi.navi.outer.json.RouteResponse;

import match.MatchConfig;
import match.MatchedRouteInfo;
import navcore.GuidanceData;
import naviapi.MatchListener;
import naviapi.NaviData;
import naviapi.NaviListener;
import naviapi.NaviLocation;
import naviapi.OrderInfo;
import naviapi.OverSpeedListener;
import naviapi.TtsListener;
import navistate.NaviFlag;
import option.RouteOption;
import route.Route;
import routedata.RouteExtra;
import routestep.RouteStep;
import ba.RemainTrafficInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 导航引擎接口 */
public interface RouteEngine {
    /**
     * Returns an index into the route's points at which the given point is found, with the search
     * starting at startIndex.
     */
    int findPointIndex(int startIndex, LatLng point);

    void addNaviListener(NaviListener listener);

    Route getMainRoute();

    void setCurrentRouteId(long routeId);

    void setAutoRoute(boolean autoRoute);

    List<Long> getRouteIdList();

    void playVoice(int keyCode, String content, int index);

    void setDisplayMode(int mode);

    void setJsonRoutes(List<RouteJson> jsonRoutes);

    void addRouteJson(RouteJson routeJson, long routeId);

    void setGPSExtraInfoListener(GpsExtraInfoListener listener);

    HashMap<Long, RouteExtra> getRouteCache();

    String parseRouteData(byte[] data, long routeId);

    Route getBackupRoute();

    void setRouteIndices(int[] routeIndices);

    void SwitchToRoadType(int fromRoadType, int toRoadType);

    RGGPSPoint_t getGpsPoint(long routeId);

    void arriveDestination();

    String getRouteSource(long routeId);

    void setCityCode(String cityCode);

    void closeCurrentMJO();

    List<GuidanceData.Segment> getRouteSegmentList(long routeId);

    RouteLeg getRouteLeg(long routeId);

    int getRouteDuration(long routeId);

    long getCurrentTime();

    List<Long> getAllRouteIds();

    Context getContext();

    Route getCurrentRoute();

    MatchedRouteInfo getMatchedRouteInfo();

    String getNGVoiceContent(int type);

    String getNaviContext();

    long getNaviDestinationId();

    NaviFlag getNaviFlag();

    int getRecentlyPassedIndex();

    /**
     * May return null, for example when no traffic info exists for the given index; callers must
     * check before use.
     */
    @Nullable
    RemainTrafficInfo getRemainTrafficInfo(int index);

    RouteDownloader getRouteDownloader();

    float getTurnDistancePercent();

    String getVersion();

    List<RouteLeg> getRouteLegs();

    String getRouteTag(long routeId);

    void setNaviActive(boolean active);

    List<LatLng> getPathPoints();

    String getRouteName(long routeId);

    boolean isNaviStarted();

    void setCarEngine(CarRouteEngine carRouteEngine);

    GuidanceData.DistanceInfo calcDistanceInfo(LatLng first, LatLng second, LatLng third, LatLng fourth);

    void setNaviMode(int naviMode);

    GuidanceData.RouteDetail getRouteDetail(long routeId);

    int getRouteCount();

    void setMuted(boolean muted);

    int getSegmentIndex(LatLng start, LatLng end);

    /**
     * The result array is filled by the implementation, so the caller must pass an array of the
     * length the implementation expects.
     */
    void updateRouteSegment(LatLng startPoint, LatLng endPoint, int segmentIndex, double rate, int[] result);

    void clearCache();

    void setRouteTraffic(long routeId, List<TrafficEventRoutePoint> pointList);

    void removeNaviListener(NaviListener listener);

    void setNaviRequest(String naviRequest);

    int getSectionStatus(long routeId, int index);

    void setCurrentRoute(Route route);

    void setNaviType(int naviType);

    void clearRoute();

    void pauseNavi();

    void resumeNavi();

    long getLastUpdateTime();

    long getRouteTime();

    GuidanceData.MatchResult getMatchResult();

    int getRouteIndexOf(long routeId);

    int getRouteStatus(long routeId);

    /**
     * The key must not be null; the result may be null. The refresh flag is passed through so the
     * implementation can decide whether to rebuild the picture.
     */
    @Nullable
    EnlargePictureStore.EnlargePicture getEnlargePicture(@NonNull String key, boolean refresh);

    void setMatchListener(MatchListener listener);

    boolean hasRoute(long routeId);

    void setRouteRecording(boolean recording);

    void setRouteIndex(Route route, int index);

    int getRouteIndex(Route route);

    void setRouteTags(long routeId, List<RouteTagKey> routeTags);

    String getRouteLabel(long routeId);

    GuidanceData.RouteState getRouteState();

    String getRouteDescription(long routeId);

    int getNextTurnIndex(int index);

    boolean isReady();

    void setExtraValue(int key, Object value);

    /**
     * Reports whether the route was bound; needTransfer and useCache only change how the binding
     * is done, and callers should check the result.
     */
    boolean tryBindRoute(Route route, boolean needTransfer, int useCache);

    void setTrafficEnabled(boolean enabled);

    void setRouteList(List<RouteResponse.RouteItem> routeList);

    void updateTraffic(long routeId, boolean enabled, boolean refresh);

    void resetNavi();

    GuidanceData.RouteState getRouteInfoState();

    String getRouteSummary();

    /**
     * Pushes matched progress into the engine: the start and end points each carry a segment id
     * and offset, and routeIndex gives the route indices involved.
     */
    void updateNaviInfo(int status, double length, LatLng startPoint, int startOftSegId, double startOftParam, LatLng endPoint, int[] routeIndex);

    List<GuidanceData.Link> getRouteLinks(long routeId);

    long getStartTime();

    /**
     * The distances and times arrays are filled as outputs for the given route and index, and the
     * int result is the call's status, so callers allocate both arrays first.
     */
    int getRemainInfo(long routeId, int index, int[] distances, int[] times);

    boolean isPaused();

    NaviData.RouteBrief getRouteBrief(long routeId);

    String getNaviState();

    int getNextIndex(int index);

    void navPushData(int type, String data);

    /**
     * Only the bytes from offset to offset plus length of data are read; type tells how they are
     * encoded.
     */
    void pushGpsData(byte[] data, int offset, int length, int type);

    /**
     * After this the engine must not be used again; listeners added earlier should be removed
     * beforehand.
     */
    void onDestroy();

    void onLocationChanged(NaviLocation location, int status, String message);

    int getRouteProgress(long routeId);

    boolean playMannalVoice();

    long getArrivalTime(long routeId);

    int getRouteRemain(long routeId);

    String getDebugInfo();

    void sendActionToNG(int action);

    void setCrossingEnlargePictureEnable(boolean enable);

    boolean setDayNight(boolean night);

    void setDebug(boolean debug);

    void setDefaultRouteDownloader(RouteDownloader downloader);

    void setDidiDriverPhoneNumber(String phoneNumber);

    void setDidiOrder(OrderInfo order);

    void setDynamicRouteState(boolean state);

    void setElectriEyesPictureEnable(boolean enable);

    void setKeDaXunFei(boolean enable);

    void setMp3PkgDirName(String dirName);

    void setNGVoicePlayMode(int mode);

    void setNeedIncreasePlayPriority(boolean need);

    void setOverSpeedListener(OverSpeedListener listener);

    void setPassPointNavMode(int mode);

    void setRouteDownloader(RouteDownloader downloader);

    void setSimTickCountCallBack(boolean enable);

    void setTrafficDialogState(long routeId, boolean show);

    void setTtsListener(TtsListener listener);

    void setVoiceAssistantState(int state);

    void simTickCountIncrease();

    void startNavi();

    void stopNavi();

    RouteExtra getRouteExtra(long routeId);

    /**
     * The selected flag marks whether this leg becomes the active one.
     */
    void setRouteLeg(RouteLeg routeLeg, boolean selected);

    void setTrafficPoints(List<TrafficEventRoutePoint> trafficPoints);

    ArrayList<RouteStep> getRouteSteps();

    void setMatchConfig(MatchConfig config);

    void setRouteSource(String source);

    void setRouteOption(RouteOption option);
}
