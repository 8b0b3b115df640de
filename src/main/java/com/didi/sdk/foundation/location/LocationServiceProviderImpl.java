package com.didi.sdk.foundation.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import push.PushListener;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.CityInfo;
import com.didi.sdk.business.api.ConfigHolder;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.api.LocationSource;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.ProcessState;
import com.didi.sdk.business.api.ServiceConfig;
import com.didi.sdk.foundation.protobuf.CoordinateType;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.PermissionSwitchUtils;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import spi.ServiceProvider;

@ServiceProvider(LocationHolder.class)
public class LocationServiceProviderImpl
    implements LocationHolder, DIDILocationListener, LocationSource.Listener.Hook {

  public static final String LOG_TAG = "LocationService -> ";

  public static final int REQ_GPS_SETTING = 100;
  /**
   * 循环检测的时间间隔，单位:ms
   */
  public static final long LOOP_LOC_INTERVAL = 3 * 1000;
  public static final long LOOP_LOC_INTERVAL_OLD = 36 * 1000;

  public long loopInterval = LOOP_LOC_INTERVAL;
  public ServiceConfig locationConfig;
  public ScheduledFuture<?> loopFuture;
  public final KfLocateStatusDispatcher statusDispatcher;
  public final KfLocationDispatcher locationDispatcher;
  public final KfLocationInMemory latestLocCache;

  public LocationServiceProviderImpl() {
    statusDispatcher = new KfLocateStatusDispatcher();
    locationDispatcher = new KfLocationDispatcher();
    latestLocCache = new KfLocationInMemory();
    // Told when the driver's audit state changes (onDriverAudited), also before a location config is set.
    ConfigHolder.getInstance().getConfig().registerListener(this);
  }

  /**
   * 1 maps to BD_09, 2 to GCJ_02, and any other code falls back to WGS_84.
   */
  public static CoordinateType toCoordinateType(@LocationHolder.CoordType int code) {
    return code == 1
        ? CoordinateType.BD_09
        : code == 2 ? CoordinateType.GCJ_02 : CoordinateType.WGS_84;
  }

  /**
   * Writes the message at both error and info level; logInfo goes through here with a null
   * throwable.
   */
  public static void logError(String msg, Throwable tx) {
    AppLogger.getInstance().error(LOG_TAG, msg, tx);
    AppLogger.getInstance().info(LOG_TAG, msg, tx);
  }

  public static void logInfo(String msg) {
    logError(msg, null);
  }

  /**
   * 城市ID，来自CityIdUtil
   */
  @Override
  @Nullable
  public String getCityId() {
    return CityIdUtil.getInstance().getCachedCityId();
  }

  /**
   * 城市名称，来自CityIdUtil
   */
  @Override
  public String getCityName() {
    return CityIdUtil.getInstance().getCityName();
  }

  /**
   * 当前定位
   */
  @Override
  @Nullable
  public LocationSnapshot getLocation() {
    DIDILocation location = DiLocateManager.getInstance().getAdjustedLastLocation();
    return location == null ? null : new KfLocation(location);
  }

  @Override
  public boolean isLocationReportEnabled() {
    return LocationReportControlApollo.INSTANCE.isEnabled();
  }

  @Override
  public void addStatusListener(StatusListener listener) {
    statusDispatcher.addDynamicListener(listener);
  }

  @Override
  public void stopLocation() {
    DiLocateManager.getInstance().stopLocate();
    latestLocCache.reset();
  }

  @Override
  public void gotoLocateSettings(Context context, @Nullable Runnable runnable) {
    // Falls back to the top activity when the context cannot start an activity for a result.
    Activity actv = context instanceof Activity ? (Activity) context
        : AppContextHolder.getInstance().getTopActivity();
    if (actv == null) {
      return;
    }
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    try {
      actv.startActivityForResult(intent, REQ_GPS_SETTING);
    } catch (Exception e) {
      // 容错
      intent.setAction(Settings.ACTION_SETTINGS);
      try {
        actv.startActivityForResult(intent, REQ_GPS_SETTING);
      } catch (Exception exception) {
        if (runnable != null) {
          runnable.run();
        } else {
          AppLogger.getInstance().warn("Failed to gotoLocateTogglePage. ", exception);
        }
      }
    }
  }

  @Override
  @Nullable
  public Coordinate getCoordinate() {
    return DiLocateManager.getInstance().getCoordinate();
  }

  /**
   * 监听定位
   */
  @Override
  public void addLocationListener(Listener listener) {
    // Checked before adding, so this provider registers with DiLocateManager only on the first
    // listener.
    boolean empty = !locationDispatcher.hasListeners();
    locationDispatcher.addListener(listener);
    if (empty) {
      DiLocateManager.getInstance().addListener(this);
    }
    //保证数据返回
    if (latestLocCache.isFresh()) {
      //如果当前最近一次定位的结果还在有效期内，把这个定位结果通知给监听者
      locationDispatcher.dispatchLocation(latestLocCache.getLatestLocation());
    }
  }

  @Override
  public void addCityChangeListener(CityChangeListener listener) {
    CityIdUtil.getInstance().addListener(listener);
  }

  @Override
  @Nullable
  public ServiceConfig getLocationConfig() {
    return locationConfig;
  }

  /**
   * 停掉轮询
   */
  public final void stopLoopCheck() {
    Future<?> f = loopFuture;
    if (f != null) {
      try {
        // Cancels with interruption; the field is cleared even if logging throws.
        logInfo("stopLoopCheckLoc " + f.cancel(true));
      } finally {
        loopFuture = null;
      }
    }
  }

  @Override
  public void setCityListener(CityListener listener) {
    CityIdUtil.getInstance().addCityListener(listener);
  }

  @Override
  public void requestLocateOnce() {
    if (!canLocate()) {
      logInfo("Cancel to requestLocateOnce.");
      stopLocation();
      return;
    }
    DiLocateManager.getInstance().requestLocateOnce();
  }

  @Override
  public boolean isLocating() {
    return DiLocateManager.getInstance().isLocating();
  }

  /**
   * 本地定位主动轮询
   */
  public final void startLoopCheck(long initialDelay) {
    // Cancels any running loop first, so only one periodic task exists at a time.
    stopLoopCheck();
    logInfo("startLoopCheckLoc mLoopLocInterval = " + loopInterval);
    this.loopFuture =
        Schedulers.schedulePeriodic(this::startLocate, initialDelay, loopInterval);
  }

  /**
   * 司机审核通过 本地定位
   */
  @Override
  public void onDriverAudited(boolean b) {
    if (b) {
      logInfo("start locate.(driver audited)");
      startLocate();
    }
  }

  /**
   * 当前坐标纬度
   */
  @Override
  public double getLatitude() {
    Coordinate pos = getCoordinate();
    if (pos != null) {
      return pos.latitude;
    }
    return 0;
  }

  /**
   * 仅用于轮询主动定位，返回false时停止本次定位
   */
  public final boolean isLocationValid(KfLocation loc) {
    // Apart from the final timing test, the checks repeat canLocate but leave out the foreground,
    // freshness and activity checks.
    if (!ProcessState.getInstance().isMainProcess()) {
      logInfo("loc disable. (" + "illegal process)");
      return false;
    }
    ServiceConfig config = CityInfo.getInstance().getLocationConfig();
    if (config != null && config.getSwitches() != null
        && (config.getSwitches().isAllowed() || config.getSwitches().isForced())) {
      return true;
    }

    boolean audited = ConfigHolder.getInstance().getConfig().isAudited();
    if (!audited) {
      logInfo("loc disable. (not audited)");
      return false;
    }
    long locTime = loc.getTimeMillis();
    // Returns true only when the fix is older than loopInterval minus 1 s. For example, with a
    // 3000 ms interval a fix must be more than 2000 ms old.
    return System.currentTimeMillis() - locTime > loopInterval - 1000;
  }

  /**
   * 添加动态的定位状态监听
   * @param listener 监听状态回调
   */
  @Override
  public void addDynamicStatusListener(StatusListener listener) {
    statusDispatcher.addDynamicListener(listener);
    if (isLocating()) {
      statusDispatcher.notifyCurrentStatus();
    }
  }

  /**
   * 当前城市ID，来自CityIdUtil
   */
  @Override
  public String getCityIdString() {
    return CityIdUtil.getInstance().getCachedCityId();
  }

  /**
   * 添加定位配置
   * @param config 定位所需适配的一些配置数据
   */
  @Override
  public void setLocationConfig(ServiceConfig config) {
    this.locationConfig = config;
    //每次设置定位配置时，需要注册该类，用于根据当前状态是否要调用该类的onDriverAudited回调函数。
    ConfigHolder.getInstance().getConfig().registerListener(this);
    //刷新定位间隔（按照当前的定位模式）
    boolean locationReportEnabled = isLocationReportEnabled();
    // 3 s polling with reporting enabled, 36 s otherwise; the loop then restarts immediately with
    // the new interval.
    loopInterval = locationReportEnabled ? LOOP_LOC_INTERVAL : LOOP_LOC_INTERVAL_OLD;
    startLoopCheck(0);
  }

  /**
   * 定位模式，由定位配置决定；未设置定位配置时返回2
   */
  @Override
  public int getLocationMode() {
    ServiceConfig config = CityInfo.getInstance().getLocationConfig();
    // 2 is returned when no configuration is set.
    return config == null ? 2 : config.getMode();
  }

  @Override
  public void setLocateInterval(long interval) {
    // Picks the most frequent mode whose interval is not shorter than the requested one. Beyond
    // LOW_FREQUENCY, audited drivers get BATTERY_SAVE and others get MORE_BATTERY_SAVE.
    DIDILocationUpdateOption.IntervalMode mode =
        DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY;
    if (interval > mode.getInterval()) {
      mode = DIDILocationUpdateOption.IntervalMode.NORMAL;
      if (interval > mode.getInterval()) {
        mode = DIDILocationUpdateOption.IntervalMode.LOW_FREQUENCY;
        if (interval > mode.getInterval()) {
          mode = ConfigHolder.getInstance().getConfig().isAudited()
              ? DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE
              : DIDILocationUpdateOption.IntervalMode.MORE_BATTERY_SAVE;
        }
      }
    }
    DiLocateManager.getInstance().setIntervalMode(mode);
  }

  /**
   * 城市id，转换后的数字类型
   */
  @Override
  public int getCityIdNumber() {
    int cityId = 0;
    try {
      // Returns 0 when the id is missing or not numeric.
      cityId = Integer.parseInt(getCityIdString());
    } catch (Exception ignored) {
    }
    return cityId;
  }

  /**
   * 当前的定位开关状态
   */
  @Override
  public int getLocationSwitchState() {
    switch (PermissionSwitchUtils.getLocSwitchState(
        AppContextHolder.getInstance().getAppContext())) {
      case LOCATION_SWITCH_NETWORK_ONLY:
        return 2;
      case LOCATION_SWITCH_GPS_ONLY:
        return 1;
      case LOCATION_SWITCH_CLOSE:
        return 0;
      case NORMAL_LOC_SWITCH:
        return 4;
      case WIFI_SCAN_DISABLED:
        return 3;
      default:
    }
    return -1;
  }

  @Override
  public String getCachedCityName() {
    return CityIdUtil.getInstance().getCityName();
  }

  @Override
  public String getCachedCityLabel() {
    return CityIdUtil.getInstance().getCachedCityLabel();
  }

  @Override
  public double getLongitude() {
    Coordinate pos = getCoordinate();
    if (pos != null) {
      return pos.longitude;
    }
    return 0;
  }

  @Override
  public void removeLocationListener(Listener listener) {
    locationDispatcher.removeListener(listener);
    // Unregisters from DiLocateManager once the last listener is gone, matching the registration
    // in addLocationListener.
    if (!locationDispatcher.hasListeners()) {
      DiLocateManager.getInstance().removeListener(this);
    }
  }

  /**
   * 是否启用了定位服务
   */
  @Override
  public boolean isServiceRunning() {
    return DiLocateManager.getInstance().isLocating();
  }

  /**
   * Checked in this order: main process, then config switches (allowed or forced skip every later
   * check), then audited, then foreground when reporting is disabled, then a fresh cached fix,
   * then the top activity's LocationForbidden annotation.
   */
  public final boolean canLocate() {
    if (!ProcessState.getInstance().isMainProcess()) {
      logInfo("loc disable. (" + "illegal process)");
      return false;
    }
    ServiceConfig config = CityInfo.getInstance().getLocationConfig();
    if (config != null && config.getSwitches() != null
        && (config.getSwitches().isAllowed() || config.getSwitches().isForced())) {
      return true;
    }
    boolean audited = ConfigHolder.getInstance().getConfig().isAudited();
    if (!audited) {
      logInfo("loc disable. (not audited)");
      return false;
    }
    if (!isLocationReportEnabled()) {
      // 兼容旧版定位
      if (!ProcessState.getInstance().isForeground()) {
        logInfo("loc disable. (run on background)");
        return false;
      }
    }
    // A fresh cached fix blocks a new request, so polling does not relocate within the validity
    // window.
    if (latestLocCache.isFresh()) {
      logInfo("loc disable. (mLatestLoc is valid: " + latestLocCache + ") ");
      return false;
    }
    FragmentActivity actv = AppContextHolder.getInstance().getTopActivity();
    if (actv != null
        && actv.getClass().isAnnotationPresent(LocationHolder.LocationForbidden.class)) {
      logInfo("loc disable. (current top activity don't allow location)");
      return false;
    }
    return true;
  }

  @Override
  public void addLocateCallback(LocateCallback callback) {
    DiLocateManager.getInstance().addLocateCallback(callback);
  }

  @Override
  public void removeCityChangeListener(CityChangeListener listener) {
    CityIdUtil.getInstance().removeListener(listener);
  }

  /**
   * 开始定位，不满足定位条件时停止定位
   */
  @Override
  public void startLocate() {
    if (!canLocate()) {
      logInfo("Cancel to startLocate.");
      // A refused start also stops location and clears the cache.
      stopLocation();
      return;
    }
    DiLocateManager.getInstance().startLocate();
    statusDispatcher.notifyCurrentStatus();
  }

  /**
   * 城市id，转换后的数字类型，如果cityid为null，则返回0
   */
  @Override
  @Nullable
  public int getCityIdCode() {
    int id = 0;
    try {
      id = Integer.parseInt(getCityId());
    } catch (Exception ignored) {
    }
    return id;
  }

  /**
   * 定位成功回调
   */
  @Override
  public void onLocationChanged(DIDILocation didiLocation) {
    KfLocation loc = new KfLocation(didiLocation);
    // Cached before dispatch, so a listener added during dispatch receives this fix as fresh.
    latestLocCache.update(loc);
    locationDispatcher.dispatchLocation(loc);
    // Reporting mode uses the lighter check because canLocate would reject right after update(),
    // since the cached fix is now fresh.
    if (isLocationReportEnabled()) {
      if (!isLocationValid(loc)) {
        logInfo("onLocationChanged -> loc disable -> stop!!");
        stopLocation();
        // After stopping, polling resumes one interval later rather than immediately.
        startLoopCheck(loopInterval);
      }
    } else {
      if (!canLocate()) {
        logInfo("onLocationChanged -> loc disable -> stop!!");
        stopLocation();
        startLoopCheck(loopInterval);
      }
    }
  }

  /**
   * 定位错误回调
   */
  @Override
  public void onLocationError(int i, ErrInfo errInfo) {
    // A null ErrInfo is passed on as a null error.
    locationDispatcher.dispatchError(i,
        errInfo == null ? null : new LocationError(errInfo.getErrMessage()));
  }

  /**
   * 定位状态的更新
   */
  @Override
  public void onStatusUpdate(String s, int i, String s1) {
    locationDispatcher.dispatchStatus(s, i, s1);
  }

  @ServiceProvider(PushListener.class)
  public static class LocOnStartPushListener implements PushListener {

    @Override
    public void onChanged(boolean b) {
      //如果定位没有运行，则启动定位
      if (!CityInfo.getInstance().isLocating()) {
        // Runs on every push change, whatever the value of b, and only when location is not
        // already running.
        CityInfo.getInstance().startLocate();
      }
    }
  }
}
