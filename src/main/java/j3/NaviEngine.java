package j3;

import com.didi.hawiinav.core.enlarge.EnlargeInfo;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGTemporaryVoiceTypeEnum;
import com.didi.hawiinav.swig.RGTemporaryVoice_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;
import com.didi.navi.outer.json.RouteJson;

import java.util.List;

import b3.RouteCore;
import ba.RemainTrafficInfo;
import ca.TrafficLightSet;
import route.Route;
import y9.RouteMatchInfo;

/**
 * 导航引擎抽象接口
 */

public interface NaviEngine {
    /**
     * 获取当前导航引擎运行的状态
     *
     * @return 引擎状态数据
     */
    int getEngineMode();

    /**
     * 获取当前导航正前方路段的路况情况
     *
     * @return 路段对应的剩余路况信息
     */
    RemainTrafficInfo getRemainTrafficInfo(int maxSizeStep);

    /**
     * 观察当前触发的路况
     *
     * @return 路况信息
     */
    TrafficLightSet.Light getTrafficLight(long uniId);

    /**
     * 获取全程需要经过的路判索引
     *
     * @param list 路判索引集合
     */
    void fillRouteIndexes(long uniId, int[] list);

    /**
     * Fills the two caller-provided arrays; the arrays must be large enough for the engine's
     * output, and the return value is a count or status from the engine.
     */
    int getRouteIndexes(long uniId, int recordIndex, int[] allRouteNodeIndexInfo, int[] currntRouteNodeIndexInfo);

    /**
     * 获取路线的分段数据
     */
    List<RouteCore.Segment> getSegments(long uniId);

    /**
     * 获取当前导航运行的序列化
     *
     * @return 序列化路线后的字符串
     */
    String getEngineState();

    void playTemporaryVoice(RGTemporaryVoice_t voice);


    /**
     * 设置当前Engine语音播报的语言
     */
    void setVoiceType(RGTemporaryVoiceTypeEnum voiceType);

    /**
     * 根据状态码获取NG语音内容
     *
     * @param type 状态码
     * @return 语音内容
     */
    String getNGVoiceContent(int type);

    /**
     * 获取地图数据版本号
     *
     * @return 地图数据版本号
     */
    String getMapVersion();

    /**
     * 获取当前引导配置的语音版本号
     *
     * @return 语音版本号
     */
    String getVoiceVersion();

    /**
     * 获取当前引导配置的语音id号
     *
     * @return 语音id号
     */
    int getVoiceId(int type);

    int getVoiceStatus(int type);

    /**
     * 获取匹配点相当与引导路线的信息
     */
    RouteMatchInfo getMatchedRouteInfo();

    /**
     * Returns the recorded track of the car as positions.
     */
    List<LatLng> getTrackPoints();

    /**
     * candidateRoadIndexList holds alternative road indexes; defaultMapMatchIndex picks the
     * default match.
     */
    void updateRouteSegment(LatLng latLng, LatLng roadProject, int defaultMapMatchIndex, double bearing, int[] candidateRoadIndexList);

    /**
     * @param trafficEventPoints
     */
    void setTrafficEventPoints(long uniqueRouteID, List<TrafficEventRoutePoint> trafficEventPoints);

    /**
     * 获取当前导航参考线路的路判点信息
     *
     * @return 路判点信息列表
     */
    List<RouteCore.RouteSegmentInfo> getRouteSegmentInfo(long uniqueRouteID);


    /**
     * 获取当前路线包含的路判个数
     *
     * @return 路判个数
     */
    int getRouteSegmentCount(long uniqueRouteID);

    /**
     * 切换选择当前某路判
     *
     * @param routeId  当前路线id
     * @param mapIndex 路判index
     * @return 选择路判是否成功
     */
    boolean switchSelectedRouteSection(long routeId, int mapIndex);

    /**
     * 获取当前选中路判的下标
     * @param routeId 路线id
     */
    int getSelectedRoadSection(long routeId);

    /**
     * 引擎是否处于运行状态
     *
     * @return true-运行状态， false-未运行
     */
    boolean isEngineRunning();

    /**
     * 设置对应的动画播放速度
     *
     * @param speed 播放速度
     */
    void setSimulateSpeed(int speed);

    /**
     * 告诉导航引擎当前Tick的计数
     */
    void simTickCountIncrease();

    /**
     * 设置引擎回放时是否开启回调
     *
     * @param open true为开启， false 为关闭， 无返回值
     */
    void setSimTickCountCallBack(boolean open);


    /**
     * 观察路线对应的RouteDetail信息
     *
     * @return 路线对应的RouteDetail信息
     */
    RouteCore.RouteDetail getRouteDetail(long routeId);

    /**
     * 观察当前路线的类型
     */
    int getRouteTrafficLevel(long routeId);

    /**
     * @param routeId routeId
     */
    long getRouteTime(long routeId);

    /**
     * 路线的行驶里程
     *
     * @param routeId routeId
     */
    int getRouteDistance(long routeId);

    /**
     * @param routeId routeId
     */
    int getRouteSpeed(long routeId);

    /**
     * @param routeId routeId
     */
    String getRouteKeyRoad(long routeId);

    /**
     * @param routeId routeId
     */
    String getRouteTitle(long routeId);

    /**
     * 设置路线预测器路线的扩散方式
     *
     * @param routeMode 扩散方式
     */
    void setRouteMode(int routeMode);

    /**
     * 更新引擎的动力位置坐标
     *
     * @param updateInterval
     * @param direction
     * @param coordinate
     * @param speed
     * @param accuracy
     * @param pushUtc
     * @param elevations
     */
    void updateCarState(int updateInterval, double direction, LatLng coordinate, int speed, double accuracy,
                        LatLng pushUtc, int[] elevations);

    /**
     * Id of the route the engine is guiding on now; compare it with the ids from getAllRouteIds.
     */
    long getCurrentRouteId();

    /**
     * 关闭引擎的地图
     */
    void closeCurrentMJO();

    RouteCore.Summary getSummary();

    RouteCore.Summary getCurrentSummary();


    /**
     * 观察当前的导航状态
     *
     * @return 导航运行状态
     */
    RouteCore.RouteState getRouteState();

    /**
     * 传递行驶方向给NG
     */
    void sendActionToNG(int action);

    /**
     * 切换TTS的播放模式
     *
     * @param mode TTS的播放模式
     */
    void setNGVoicePlayMode(int mode);

    /**
     * @param lang 语言代码
     */
    void setLanguage(int lang);

    /**
     * 提供路线相关的额外信息
     *
     * @param uniId  路线id
     */
    void updateRouteFlags(long uniId, boolean isMain, boolean notRoute);

    long getEngineTime();

    long getLastUpdateTime();

    /**
     * type tells the engine how to read data; pass a type it knows.
     */
    void navPushData(int type, String data);

    /**
     * dataLen gives how many bytes of data are valid; from marks the source, and gpsTime is an int
     * time value.
     */
    void pushGpsData(byte[] data, int dataLen, int from, int gpsTime);


    void setMp3PkgDirName(String mp3DirName);

    void setDynamicRouteState(boolean state);

    void setUnit(int unit);

    void setTrafficDialogState(long routeId, boolean state);

    /**
     * 获取enlarge 数据
     */
    EnlargeInfo.EnlargeResult getEnlargeInfo(String name, boolean enlarged);

    /**
     * set dark mode
     */
    boolean setDayNight(boolean bDayNIght);

    void setVoiceAssistantState(int state);

    void setSpeakEnabled(boolean state);

    boolean playMannalVoice();

    void setVoiceConfig(Route route, int routeTag);




    boolean isRouteValid(long uniqueRouteId);

    void setRouteTags(long key, List<RouteTagKey> tagKeyList);

     void setRouteJson(List<RouteJson.Item> all);


    RGGPSPoint_t getGpsPoint(long routeId);

    void setAutoReroute(boolean reroute);

    String getRouteDesc(long key);

    void resetEngine();

    /**
     * Takes the four points as two segments, first-second and third-fourth.
     */
    RouteCore.Quad calcIntersection(LatLng first, LatLng second, LatLng third, LatLng fourth);

    List<RouteData> getRoutes();

    RouteData getRouteData(long uniqueID);

    void clearRoutes();

    void setDebugEnabled(boolean enabled);

    /**
     * Distance comes back as an int, so fractional parts are lost.
     */
    int calcPointDistance(LatLng from, LatLng to);

    String getRouteExtra(long key);

    String getRouteLabel(long key);

    /**
     * Maps a per-route index to a node index on the route routeId names.
     */
    int getRouteNodeIndex(long routeId, int index);

   float getTurnDistancePercent();

   List<Long> getAllRouteIds();

    boolean isVoiceEnabled();

}
