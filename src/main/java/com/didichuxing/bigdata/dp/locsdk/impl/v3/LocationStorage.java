package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDISceneHelper;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OmegaUtils;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.geo.GeoAddressManager;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.monitor.LocMonitorManager;
import com.peltelin.driver.util.SystemServiceHelper;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Process-wide holder of the latest location, a bounded history of recent fixes, the reverse-geo
 * result and the current order's start/end points.
 */
public class LocationStorage {

    public static final String ACTION_UPDATE_CURRENT_LOCATION = "com.didichuxing.bigdata.dp.locsdk.LocationStorage.ACTION_UPDATE_CURRENT_LOCATION";
    public static final String INTENT_EXTRA_DATA_LOCATION = "com.didichuxing.bigdata.dp.locsdk.LocationStorage.INTENT_EXTRA_DATA_LOCATION";


    public volatile DIDILocation currentLocation = null;
    public volatile ReverseGeoResult reverseGeoResult = null;

    public LocationManager locationManager;
    public final int maxRecentSize = 20;
    /**
     * Capacity is fixed at maxRecentSize (20); once full, offer() would drop the new element, so
     * the oldest entry must be removed first.
     */
    public Queue<DIDILocation> recentLocations = new ArrayBlockingQueue<>(maxRecentSize);
    public Context appContext;

    public static class SingletonHolder {
        /**
         * Created lazily on first getInstance() call through the holder class, so construction
         * runs once and needs DIDILocationManagerImpl's context to be set by then.
         */
        public static LocationStorage instance = new LocationStorage();

        private SingletonHolder() {}
    }

    public GeoAddressManager geoAddressManager;
    //地址分层
    public int[] geoLevels;

    public LocMonitorManager monitorManager;

    public static LocationStorage getInstance() {
        return SingletonHolder.instance;
    }

    private LocationStorage() {
        appContext = DIDILocationManagerImpl.getAppContext();
        // When geoLevels is null, no GeoAddressManager is ever built and the reverse-geo result is
        // kept in the field reverseGeoResult instead.
        geoLevels = ApolloProxy.getInstance().getGeoLevels();
    }

    /**
     * Routes to GeoAddressManager when it can be created; otherwise keeps the result locally so
     * initGeoAddressManager can replay it later.
     */
    public void updateAddress(@NonNull ReverseGeoResult result,@NonNull String source) {
        initGeoAddressManager();
        if (geoAddressManager != null) {
            geoAddressManager.updateAddress(result, source);
        } else {
            reverseGeoResult = result;
        }
    }

    /**
     * Must run before the first changed location reaches updateCurrentLocation, which calls
     * monitorManager.onLocation without a null check.
     */
    public void initMonitorManager(@NonNull Context context) {
        this.appContext = context.getApplicationContext();
        monitorManager = new LocMonitorManager(appContext);
    }

    /**
     * The new location is always stored and broadcast, even if identical to the previous one;
     * history, geo, monitor and cache are updated only when latitude, longitude, accuracy or type
     * differ.
     */
    public void updateCurrentLocation(@NonNull DIDILocation didiLocation,String caller) {
        DIDILocation from = currentLocation;
        currentLocation = didiLocation;
        broadcastLocation(currentLocation);
        // Receives the previous location, not the one just set.
        DIDISceneHelper.updateGpsLocation(from);

        OmegaUtils.reportLocationChange(from, currentLocation,caller);

        if (from == null || Double.compare(from.getLatitude(), didiLocation.getLatitude()) != 0 ||
                Double.compare(from.getLongitude(), didiLocation.getLongitude()) != 0 ||
                Float.compare(from.getAccuracy(), didiLocation.getAccuracy()) != 0 ||
                from.getType() != didiLocation.getType()) {
            // 记录历史位置信息
            if (recentLocations == null) {
                recentLocations = new ArrayBlockingQueue<>(maxRecentSize);
            }
            // Keeps the queue at most 20 entries: the oldest fix is evicted so the newest is never
            // rejected by offer().
            if (recentLocations.size() == maxRecentSize) {
                recentLocations.remove();
            }
            recentLocations.offer(didiLocation);

            LogHelper.log("updateCurrentLocation => " + didiLocation.getLatitude() + "," +
                    didiLocation.getLongitude() + "," + didiLocation.getType());

            if (geoAddressManager != null) {
                geoAddressManager.updateLocation(didiLocation);
            }
            //通过定位回调更新定位监听事件
            monitorManager.onLocation(didiLocation);
            LocCacheManager.getInstance().addPreGps(didiLocation);
        }
    }

    public final void broadcastLocation(DIDILocation loc) {
        Intent intent = new Intent(ACTION_UPDATE_CURRENT_LOCATION);
        intent.putExtra(INTENT_EXTRA_DATA_LOCATION, loc);

        // Local broadcast only, so receivers must be in this process.
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }

    @SuppressLint("MissingPermission")
    public Location getLastLocation(@NonNull String provider) {
        if (Utils.isLocationDisabled(appContext)) {
            return null;
        }

        if (TextUtils.isEmpty(provider)) {
            return null;
        }

        if (locationManager == null) {
            // Cached after the first lookup; later calls reuse the same LocationManager.
            locationManager = (LocationManager) SystemServiceHelper.getSystemService(appContext, "location");
        }

        // Returns null when the provider has no cached fix.
        return locationManager.getLastKnownLocation(provider);
    }

    @Nullable
    public ReverseGeoResult getReverseGeoResult() {
        if (Utils.isLocationDisabled(appContext)) {
            return null;
        }

        initGeoAddressManager();
        if (geoAddressManager != null) {
            return geoAddressManager.getReverseGeoResult();
        } else {
            return reverseGeoResult;
        }
    }

    /**
     * Builds the manager at most once and only when geoLevels is non-null; a result saved before
     * that point is replayed into it.
     */
    public final void initGeoAddressManager() {
        if (geoAddressManager == null) {
            if (geoLevels != null) {
                geoAddressManager = new GeoAddressManager(DIDILocationManagerImpl.getAppContext(), geoLevels);
                //如果之前有保存逆地址的结果,则恢复回去
                if (reverseGeoResult != null) {
                    geoAddressManager.updateAddress(reverseGeoResult, "LocationStorage-init");
                }
            }
        }
    }

    public final void logRecentLocations(List<DIDILocation> locations) {
        StringBuilder builder = new StringBuilder();
        for (DIDILocation location : locations) {
            builder.append(location.getLatitude()).append(",");
            builder.append(location.getLongitude()).append(",");
            builder.append(location.getSource()).append(",");
            builder.append(location.getType()).append(",");
            builder.append(location.getTime()).append(";");
        }
        LogHelper.log("getRecentLocations => " + builder.toString());
    }

    /**
     * Returns the newest min(size, available) entries in insertion order, e.g. 20 stored and size
     * 5 gives entries 16-20 (1-based). The list is a view of a fresh copy, so the queue is not
     * affected.
     */
    public List<DIDILocation> getRecentLocations(int size) {

        DIDILocation[] locations = new DIDILocation[0];
        List<DIDILocation> recents = new ArrayList<>(Arrays.asList(recentLocations.toArray(locations)));

        logRecentLocations(recents);

        int totalCount = recents.size();
        if (totalCount > 0) {
            // A size of 0 gives an empty list; a negative size makes subList throw.
            int subDataCount = size < totalCount ? size : totalCount;
            return recents.subList(totalCount - subDataCount, totalCount);
        } else {
            return recents;
        }
    }

    /**
     * 返回当前最后的一个位置，超过30秒的位置会被标记为无效
     */
    public DIDILocation getCurrentLocation() {
        if (Utils.isLocationDisabled(appContext)) {
            return null;
        }

        // Marks the shared object invalid in place once it is older than 30 s; it is never set
        // valid again here.
        if (currentLocation != null && System.currentTimeMillis() - currentLocation.getTime() > 30000L) {
            currentLocation.setValid(false);
        }
        return currentLocation;
    }

    //订单id和起点，终点的维护类
    public static class OrderPoi {
        public String orderId = null;
        public RpcPoiBaseInfo start = null;
        public RpcPoiBaseInfo end = null;
    }

    public OrderPoi orderPoi = null;

    //更新wifi位置信息
    public void updateWifiLocation(DIDILocation didiLocation) {
        if (!ApolloProxy.getConfig().isOpen) {
            LogHelper.log("updateWifiLoc fail: isOpen = false " + "didiLocation:" + didiLocation.toString());
        } else {
            LogHelper.log("updateWifiLoc success: didiLocation:"  + didiLocation.toString());
            LocCacheManager.getInstance().addWifiLoc(didiLocation);
        }
    }

    //设置订单id以及起点和终点
    public void setOrderStartEnd(String orderId, RpcPoiBaseInfo start, RpcPoiBaseInfo end, List<RpcPoiBaseInfo> stationList) {
        if (!ApolloProxy.getConfig().isOpen) {
            LogHelper.log("setOrderStartEnd fail: isOpen = false orderId:"+orderId);
            return;
        }

        if (TextUtils.isEmpty(orderId)) {
            LogHelper.log("setOrderStartEnd fail: orderId isEmpty");
            return;
        }

        if (start == null || end == null) {
            LogHelper.log("setOrderStartEnd fail: start == null || end == null");
            return;
        }

        if (orderPoi == null) {
            orderPoi = new OrderPoi();
        }

        orderPoi.orderId = orderId;
        orderPoi.start = start.clone();
        orderPoi.end = end.clone();

        LogHelper.log("setOrderStartEnd success: start:" + orderPoi.start.toString() + " end:" + orderPoi.end.toString());
    }

    //更新订单id所对应的状态；
    //仅在订单状态为3、4、5时更新订单起终点缓存
    public void updateOrderState(String orderId, int orderState) {
        if (!ApolloProxy.getConfig().isOpen) {
            LogHelper.log("updateOrderState fail: isOpen = false orderId:" + orderId + " orderState:" + orderState);
            return;
        }

        if (TextUtils.isEmpty(orderId)) {
            LogHelper.log("updateOrderState fail: orderId isEmpty");
            return;
        }

        if (orderPoi == null) {
            LogHelper.log("updateOrderState fail: mOrderPoi == null  orderId:" + orderId + " orderState:" + orderState);
            return;
        }

        if (orderPoi.orderId.equals(orderId)) {
            if (orderState == 3 || orderState == 4 || orderState == 5) {
                LocCacheManager.getInstance().addOrderPoi(orderPoi.start, orderPoi.end);
                LogHelper.log("updateOrderPoiLocation success start:" + orderPoi.start.toString() + " end:" + orderPoi.end.toString());
            } else {
                LogHelper.log("updateOrderPoiLocation fail orderId:" + orderId + " orderState:" + orderState);
            }
        } else {
            LogHelper.log("updateOrderState fail: orderId!=mOrderPoi.orderId");
        }
    }
}
