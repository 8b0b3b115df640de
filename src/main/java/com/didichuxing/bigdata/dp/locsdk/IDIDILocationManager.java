package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.List;

/**
 * Listener-based location manager; the int results of startLocating and removeListener are status
 * codes.
 */
public interface IDIDILocationManager {
    boolean isSdkInitialized();
    void start();
    void release();
    /**
     * 获取一次定位。
     *
     * @param listener 最终返回定位信息的Callback。
     */
    int startLocatingOnce(DIDILocationListener listener, String requestToken);

    /**
     * 连续定位信息：定位一直持续，直到调用了stopLocating().
     */
    int startLocating(DIDILocationListener listener, String requestToken);
    /**
     * Takes an update option in place of the request token; getUpdateOption returns the active
     * option.
     */
    int startLocating(DIDILocationListener listener, DIDILocationUpdateOption updateOption);

    DIDILocationUpdateOption getUpdateOption();

    void stopLocating();

    int removeListener(DIDILocationListener listener);

    DIDILocation getLastLocation();

    /**
     * 获取错误码。
     */
    int getErrorCode();

    String getVersion();

    String getSessionId();

    String getBizId();

    /**
     * Poll interval; getPollInterval returns the current value.
     */
    void setPollInterval(int poll);

    int getPollInterval();

    /**
     * 设置此次定位所需的系统定位权限的获取策略。
     *
     * @param strategy 权限的获取策略。
     */
    void setPermissionStrategy(Config.LocatePermissonStrategy strategy);


    /**
     * 设置app的用户标识。
     *
     * @param token
     */
    void setUserToken(String token);

    /**
     * 设置收集行程信息：途径点。
     */
    void setRouteInfo(String routeId, RpcPoiBaseInfo from, RpcPoiBaseInfo to,
                      List<RpcPoiBaseInfo> passPoint);

    /**
     * 设置当前的定位场景信息
     */
    void setLocateScene(String scene);

    void setCityName(String cityName);

    void setCityId(String cityId);

    /**
     * Both the result and its request parameters are required; getReverseGeoResult may return
     * null.
     */
    void setReverseGeoResult(@NonNull ReverseGeoResult result, @NonNull String requestParams);

    /**
     * 获取最近一次的逆地址解析结果.
     *
     * @return 逆地址接解析结果
     */
    @Nullable
    ReverseGeoResult getReverseGeoResult();

    /**
     * 判断当前网络是否可用
     *
     * @return true 可用 false 不可用
     */
    boolean isNetworkAvailable();

    /**
     * 返回最近一次定位的状态。
     */
    int getLocateStatus();


    /**
     * 获取指定Provider的location, 若无, 返回null
     */
    @Nullable
    Location getProviderLocation(@NonNull String provider);

    /**
     * 设置定位模式。
     *
     * @param locateMode 定位模式，见Config.LocateMode
     */
    void setLocateMode(Config.LocateMode locateMode);

    /**
     * 是否支持gps
     */
    boolean isSupportGps();

    /**
     * 是否支持gps或网络定位
     */
    boolean isLocationServiceEnabled();

    /**
     * 设置 H5 页面使用的 sdk 自动启动策略
     *
     * @param autoStart
     */
    void setAutoStart(boolean autoStart);

    /**
     * 设置定位渠道
     *
     * @param channelName hybird/RN/Native
     */
    void setChannel(String channelName);
    /**
     * Returns the channel set by setChannel.
     */
    String getChannel();

    /**
     * 获取定位状态
     */
    int getState();

    /**
     * Running state; getState returns the full state code.
     */
    boolean isRunning();

    /**
     * 是否获取到定位权限
     */
    boolean isLocationAllowed();

    /**
     * 是否开启后台定位
     *
     * @param enable
     */
    void setBackgroundEnabled(boolean enable);

    /**
     * 设置定位扩展参数
     */
    void setExtraData(Object extraData);

    /**
     * 设置日志存储文件夹路径
     */
    void setLogDir(File dir);

    /**
     * 是否开启日志收集
     */
    void setLogEnabled(boolean enable);

    /**
     * 是否开启mock功能
     *
     * @param mockEnable boolean 类型
     */
    void setMockEnabled(boolean mockEnable);

    /**
     * Reflects the value set by setMockEnabled.
     */
    boolean isMockEnabled();

    void setScene(DIDIScene scene);

    /**
     * 设置定位sdk 的 debug 模式
     *
     * @param enabled boolean类型
     */
    void setDebugEnabled(boolean enabled);

    boolean isDebugEnabled();

    // Members that DIDILocationManager forwards to its implementation.
    void setAppKey(String appkey);
    String getToken();
    void setLocateType(int type);
    int addListener(DIDILocationListener listener, String tag);
    void setPoiInfo(String poiId, RpcPoiBaseInfo minPoiInfo, RpcPoiBaseInfo maxPoiInfo, List<RpcPoiBaseInfo> addrInfos);
    void setReverseGeo(@NonNull ReverseGeoResult reverseGeoResult, @NonNull String behaviorType);
    void setLocatePermissonStrategy(Config.LocatePermissonStrategy locateStrategy);
    void setCacheDir(File cacheDir);
    void setSessionOrderId(String orderId);
    void setOnlyGps(boolean onlyGps);
    void setCity(String city);
    boolean isInitialized();
    boolean isSupported();
    String getCityCode();
    void setOnlyOSLocationAbroad(boolean setOnlyOSLocationAbroad);
    @Nullable Location getLastKnownLocation(@NonNull String provider);
    boolean isHighAccuracy();
    @Nullable ReverseGeoResult getReverseGeo();
    boolean hasPermission();
    void stop();
    int startNavLocate(DIDILocationListener listener, String bizType);
    void setNavMode(boolean navMode);
    boolean isLocating();
    boolean isBackground();
    boolean isForeground();
    void enableDebug(boolean debug);
    void setExtra(Object extra);
    int requestUpdates(DIDILocationListener listener, DIDILocationUpdateOption updateOption);
    int getTimeout();
    void setUseFlp(boolean useFlp);
    // Called through this interface by OnceListenerManager and DIDILocationManager.
    int removeLocationUpdates(DIDILocationListener listener);
    DIDILocation getLastKnownLocation();
    String getBuild();
    void setAppVersion(String appVersion);
    void setDeviceId(String deviceId);
    void setPhone(String phone);
}
