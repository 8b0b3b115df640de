package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.AsyncWifiManagerWrapper;

import java.util.List;

/**
 * 业务关联定位辅助类，用于收集wifi等辅助状态信息。
 */
public interface IDIDILocBusinessHelper {

    /**
     * 初始化
     */
    void init(Context context);

    /**
     * 销毁
     */
    void destroy();

    /**
     * 扫描（更新）当前环境的wifi列表
     */
    void scanWifiList(@Nullable AsyncWifiManagerWrapper.WifiListCallback callback);

    /**
     * 缓存的wifi列表
     */
    List<LocDataDef.LocWifiInfo> getWifiInfoList();

    /**
     * Returns its result through the callback rather than a return value; both arguments must be
     * non-null.
     */
    void requestValidAPs(@NonNull Context context,  @NonNull AsyncWifiManagerWrapper.WifiListCallback callback);

    /**
     * 缓存数据包
     */
    byte[] getCacheBytes();


    /**
     * getLocations and getCachedLocations both take a bizType filter; the cached variant returns
     * stored results.
     */
    List<DIDILocation> getLocations(int bizType);
    List<DIDILocation> getCachedLocations(int bizType);

    /**
     * Returns locations from the last given number of milliseconds.
     */
    List<DIDILocation> getRecentLocations(int milliseconds);

    /**
     * 获取当前最新的一个位置信息。
     */
    DIDILocation getLocation(int bizType);

    String getSessionId();

    String getBizId();

    // Called through this interface by DIDILocBusinessHelper.
    void getCurrentWifiListAsync(@NonNull Context context, @NonNull AsyncWifiManagerWrapper.WifiListCallback callback);
    void refreshWifiList(@Nullable AsyncWifiManagerWrapper.WifiListCallback callback);
    String getCellInfo();
    String getLocationInfo();
    byte[] getLocationBytes();
    List<DIDILocation> getLocationHistory(int maxSize);
}
