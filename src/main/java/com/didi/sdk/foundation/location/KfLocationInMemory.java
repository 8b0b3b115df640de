package com.didi.sdk.foundation.location;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.CityInfo;
import com.didi.sdk.business.api.LocationHolder;

/**
 * Holds the last delivered location and the elapsed-realtime moment it arrived, to decide whether
 * it is still fresh.
 */
final class KfLocationInMemory {

  public volatile boolean valid = false;

  public KfLocationInMemory() {
  }

  /**
   * 有效时长
   */
  public final long getValidDuration() {
    // With location reporting enabled a fix counts as fresh for 2 s, otherwise for 35 s.
    return CityInfo.getInstance().isLocationReportEnabled() ? 2000L : 35000L;
  }

  public LocationHolder.LocationSnapshot getLatestLocation() {
    return latestLocation;
  }

  /**
   * 最新的定位信息
   */
  public LocationHolder.LocationSnapshot latestLocation;

  /**
   * latestLocation 更新的时间
   */
  public long updateTime;

  /**
   * 重置缓存信息
   */
  public void reset() {
    LocationServiceProviderImpl.logInfo("CachedLocation reset");
    // Only clears the flag; latestLocation and updateTime stay, so isFresh can still return true
    // after a reset.
    this.valid = false;
  }

  public boolean isValid() {
    return valid;
  }

  public void update(@NonNull LocationHolder.LocationSnapshot loc) {
    // Monotonic clock, so freshness is unaffected by wall-clock changes.
    updateTime = SystemClock.elapsedRealtime();
    // Logs only when the fix time differs, so repeated deliveries of the same fix are not logged
    // again.
    boolean dirty = latestLocation == null || loc.getTime() != latestLocation.getTime();
    if (dirty) {
      LocationServiceProviderImpl.logInfo(
          "onLocationChanged: " + loc.getProvider() + ", " + loc.getTime() + "(" + loc.getLongitude()
          + "," + loc.getLatitude() + ")" + ", updateTime = " + updateTime);
    }
    latestLocation = loc;
    valid = loc.isValid();
  }

  /**
   * 判断位置是否“新鲜”
   * @return true: 耗时在限定时间内
   */
  public boolean isFresh() {
    // Example: updateTime 10000 ms, now 11500 ms, reporting enabled gives 1500 <= 2000, so fresh.
    return latestLocation != null
        && (SystemClock.elapsedRealtime() - updateTime) <= getValidDuration();
  }

  @Override
  public String toString() {
    return "KfLocationInMemory{" + "latestLocation=" + latestLocation + ", updateTime="
        + updateTime + '}';
  }
}
