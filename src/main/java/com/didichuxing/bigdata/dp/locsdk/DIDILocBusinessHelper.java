package com.didichuxing.bigdata.dp.locsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.AsyncWifiManagerWrapper;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocBusinessHelperImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Facade over the v3 business helper. Wifi and location data is returned only when the config flag
 * allows it; otherwise callers get empty results rather than null.
 */
public class DIDILocBusinessHelper implements IDIDILocBusinessHelper {
    public static class SingletonHolder {
        public static final DIDILocBusinessHelper instance = new DIDILocBusinessHelper();

        private SingletonHolder() {
        }
    }

    private DIDILocBusinessHelper() {

    }

    public static DIDILocBusinessHelper getInstance() {
        return SingletonHolder.instance;
    }

    public interface LocationSwitchOffCallback {
        void onChange(boolean isOn);
    }

    public Context context;

    public Set<LocationSwitchOffCallback> switchOffCallbacks = new HashSet<>();

    public boolean locationSwitchOn = true;

    public boolean initialized;

    public boolean allowUseWifisCells;

    public IDIDILocBusinessHelper impl;


    public final BroadcastReceiver switchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isOff = PermissionSwitchUtils.getInstance().isLocationSwitchOff(context);
            updateLocationSwitch(isOff);
            LogHelper.log("isLocationSwitchOff:" + isOff);
        }
    };

    /**
     * The flag is read once and cached for the process lifetime. This is unsynchronized, so racing
     * first calls may both read the config.
     */
    public final void loadAllowUseWifisCells() {
        if (!this.initialized) {
            this.initialized = true;
            this.allowUseWifisCells = ApolloProxy.isAllowUseWifisCells();
        }
    }

    @Override
    public void init(Context _context) {
        // Sets impl and the application context. registerSwitchReceiver needs that context, so
        // init must run first.
        initDefaultImpl(_context);
        IDIDILocBusinessHelper impl = getImpl();
        if (impl != null) {
            impl.init(_context);
        }
    }

    /* change impls to DIDILocBusinessHelperImpl V3 */
    public final synchronized void initDefaultImpl(@NonNull Context _context) {
        LogHelper.log("initDefaultImpl DIDILocBusinessHelperImpl V3");
        this.impl = DIDILocBusinessHelperImpl.getInstance();
        // Stores the application context, not the caller's, so an Activity is not retained.
        this.context = _context.getApplicationContext();

    }

    public final synchronized IDIDILocBusinessHelper getImpl() {
        return impl;
    }

    @Override
    public void getCurrentWifiListAsync(@NonNull Context _context, @NonNull AsyncWifiManagerWrapper.WifiListCallback _callback) {
        loadAllowUseWifisCells();
        IDIDILocBusinessHelper impl = getImpl();
        Utils.log("getCurrentWifiListAsync, mAllowUseWifisCells:" + allowUseWifisCells + ", impl:" + impl);
        if (allowUseWifisCells && impl != null) {
            impl.getCurrentWifiListAsync(_context, _callback);
        } else {
            // The callback is still invoked, with an empty list, so a waiting caller always gets
            // an answer.
            _callback.onResult(new ArrayList<>());
        }
    }

    @Override
    public void refreshWifiList(@Nullable AsyncWifiManagerWrapper.WifiListCallback cb) {
        IDIDILocBusinessHelper impl = getImpl();
        if (impl != null) {
            impl.refreshWifiList(cb);
        }
    }

    @Override
    public String getCellInfo() {
        IDIDILocBusinessHelper impl = getImpl();
        if (impl != null) {
            return impl.getCellInfo();
        }
        return "";
    }

    @Override
    public String getLocationInfo() {
        loadAllowUseWifisCells();
        if (!allowUseWifisCells) {
            return "";
        }
        IDIDILocBusinessHelper impl = getImpl();
        if (impl != null) {
            return impl.getLocationInfo();
        }
        return "";
    }

    @Override
    public byte[] getLocationBytes() {
        IDIDILocBusinessHelper impl = getImpl();
        if (impl != null) {
            return impl.getLocationBytes();
        }
        return new byte[0];
    }

    @Override
    public List<DIDILocation> getLocations(int maxSize) {
        IDIDILocBusinessHelper impl = getImpl();
        if (impl != null) {
            return impl.getLocations(maxSize);
        }
        return new ArrayList<>();
    }

    @Override
    public DIDILocation getLocation(int maxHistoryIntervalMs) {
        IDIDILocBusinessHelper impl = getImpl();
        if (impl != null) {
            return impl.getLocation(maxHistoryIntervalMs);
        }
        // Unlike the list methods, this returns null when no impl is set.
        return null;
    }

    @Override
    public List<DIDILocation> getLocationHistory(int maxSize) {
        IDIDILocBusinessHelper impl = getImpl();
        if (impl != null) {
            return impl.getLocationHistory(maxSize);
        }
        return new ArrayList<>();
    }

    @Override
    @Deprecated
    public List<DIDILocation> getRecentLocations(int maxSize) {
        IDIDILocBusinessHelper impl = getImpl();
        if (impl != null) {
            return impl.getRecentLocations(maxSize);
        }
        return new ArrayList<>();
    }

    @Override
    public List<LocDataDef.LocWifiInfo> getWifiInfoList() {
        loadAllowUseWifisCells();
        if (!allowUseWifisCells) {
            return new ArrayList<>();
        }
        IDIDILocBusinessHelper impl = getImpl();
        if (impl != null) {
            return impl.getWifiInfoList();
        }
        return new ArrayList<>();
    }

    public String getWifiInfoJson() {
        loadAllowUseWifisCells();
        if (!allowUseWifisCells) {
            return "";
        }
        IDIDILocBusinessHelper impl = getImpl();
        if (impl != null) {
            List<LocDataDef.LocWifiInfo> wifiInfo = impl.getWifiInfoList();
            if (wifiInfo != null && !wifiInfo.isEmpty()) {
                StringBuilder sb = new StringBuilder("[");
                for (int i = 0; i < wifiInfo.size(); ++i) {
                    if (i != 0) {
                        sb.append(",");
                    }
                    sb.append(wifiInfo.get(i).toJson());
                }
                sb.append("]");
                return sb.toString();
            }
        }
        return "";
    }

    public void registerSwitchReceiver() {
        IntentFilter filter = new IntentFilter("android.location.PROVIDERS_CHANGED");
        context.registerReceiver(switchReceiver, filter);
    }

    public void unregisterSwitchReceiver() {
        context.unregisterReceiver(switchReceiver);
    }

    /**
     * The callback set is a plain HashSet. Adds and removes are synchronized, but iteration in
     * updateLocationSwitch is not.
     */
    public synchronized boolean addSwitchOffCallback(LocationSwitchOffCallback locationSwitchOffCallback) {
        if (locationSwitchOffCallback == null) {
            return false;
        }
        switchOffCallbacks.add(locationSwitchOffCallback);
        return true;
    }

    public synchronized boolean removeSwitchOffCallback(LocationSwitchOffCallback locationSwitchOffCallback) {
        if (locationSwitchOffCallback == null) {
            return false;
        }
        switchOffCallbacks.remove(locationSwitchOffCallback);
        return true;
    }

    public void updateLocationSwitch(boolean isOff) {
        // locationSwitchOn stores the last reported on state and starts true, so the first
        // notification happens when the switch is reported off.
        if (isOff != locationSwitchOn) {
            return;
        }

        for (LocationSwitchOffCallback callback : switchOffCallbacks) {
            callback.onChange(!isOff);
        }
        // Updated after the callbacks run, so a callback that reads this field sees the previous
        // value.
        locationSwitchOn = !isOff;
    }

    @Override
    public void destroy() {
        IDIDILocBusinessHelper impl = getImpl();
        if (impl != null) {
            impl.destroy();
        }
    }

    // The rest of IDIDILocBusinessHelper, forwarded like the members above.

    @Override
    public void scanWifiList(@Nullable AsyncWifiManagerWrapper.WifiListCallback callback) {
        refreshWifiList(callback);
    }

    @Override
    public void requestValidAPs(@NonNull Context context, @NonNull AsyncWifiManagerWrapper.WifiListCallback callback) {
        getCurrentWifiListAsync(context, callback);
    }

    @Override
    public byte[] getCacheBytes() {
        IDIDILocBusinessHelper impl = getImpl();
        return impl != null ? impl.getCacheBytes() : new byte[0];
    }

    @Override
    public List<DIDILocation> getCachedLocations(int maxSize) {
        IDIDILocBusinessHelper impl = getImpl();
        return impl != null ? impl.getCachedLocations(maxSize) : new ArrayList<DIDILocation>();
    }

    @Override
    public String getSessionId() {
        IDIDILocBusinessHelper impl = getImpl();
        return impl != null ? impl.getSessionId() : "";
    }

    @Override
    public String getBizId() {
        IDIDILocBusinessHelper impl = getImpl();
        return impl != null ? impl.getBizId() : "";
    }

    /** Set by the strategy from its own remote setting; later reads keep this value. */
    public void setAllowUseWifisCells(boolean allow) {
        this.initialized = true;
        this.allowUseWifisCells = allow;
    }
}
