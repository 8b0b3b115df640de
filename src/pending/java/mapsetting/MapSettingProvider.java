package mapsetting;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.map.setting.sdk.MapSettingLog;
import com.didi.map.setting.sdk.MapSettingNavigationActivity;
import com.didi.map.setting.sdk.MapSettingSelectedActivity;
import com.didi.map.setting.sdk.MapSettingStorage;

import driverinfo.DriverInfoStore;
import settingconfig.SettingConfigManager;

public class MapSettingProvider extends com.didi.map.setting.sdk.MapSettingBase implements MapSettingApi {
    public static final String TAG = "ExtraStorage";
    public int storageType;

    /**
     * Keeps only the application context so the provider cannot hold an Activity alive;
     * storageType is passed to storage and config so each type reads its own data.
     */
    public MapSettingProvider(Context context, int storageType) {
        appContext = context.getApplicationContext();
        this.storageType = storageType;
        storage = new MapSettingStorage(appContext, storageType);
        configManager = new SettingConfigManager(appContext, storageType, true);
    }

    @Override
    public boolean isFeatureEnabled(int featureKey) {
        // Storage is assigned in the constructor, yet each reader still guards against null and
        // falls back to false or 0.
        if (storage != null) {
            return storage.isFeatureEnabled(featureKey);
        }
        return false;
    }

    @Override
    public int getCurrentSetting() {
        if (storage != null) {
            return storage.getSetting(getCurrentType());
        }
        return 0;
    }

    @Override
    public boolean isSettingSelected(int mapSettingId) {
        if (storage != null) {
            return storage.isSettingSelected(mapSettingId, getCurrentType());
        }
        return false;
    }

    @Override
    public void openSettingPage(Context context, int page) {
        // The cast below requires a FragmentActivity; any other non-null context throws
        // ClassCastException.
        if (context == null) {
            return;
        }
        // page 1 opens the selection screen, any other value the navigation settings
        if (page != 1) {
            MapSettingNavigationActivity.launch((FragmentActivity) context, "home", true, storageType, false);
        } else {
            MapSettingSelectedActivity.launch((FragmentActivity) context, true, "home", true, storageType);
        }
    }

    @Override
    public int getBizType() {
        if (storage != null) {
            return storage.getBizType();
        }
        return 0;
    }

    @Override
    public void addExtraDriverInfo(String key, int bizType, String phone, String token, int isMock, String appVersion) {
        // Null arguments become empty strings and are logged, so the stored entry never holds null
        // for these fields.
        if (phone == null) {
            phone = "";
            MapSettingLog.log(TAG, "addExtraDriverInfo phone == null");
        }
        if (token == null) {
            token = "";
            MapSettingLog.log(TAG, "addExtraDriverInfo token == null");
        }
        if (appVersion == null) {
            appVersion = "";
            MapSettingLog.log(TAG, "addExtraDriverInfo appVersion == null");
        }
        DriverInfoStore store = getDriverInfoStore();
        // With no existing store a fresh one is created, so the first call starts from an empty
        // set of driver info.
        if (store == null) {
            store = new DriverInfoStore();
        }
        store.addDriverInfo(key, bizType, phone, token, isMock, appVersion);
        // The store must be set before saving, because saveDriverInfoStore persists the current
        // field, not the local variable.
        setStore(store);
        saveDriverInfoStore();
    }

    public static class StorageKey {
        public int storageType;
        public int bizType;

        @Override
        public boolean equals(@Nullable Object obj) {
            // Equality and hashCode use only bizType, so two keys differing only in storageType
            // collide as the same map key.
            return obj != null && obj instanceof StorageKey && ((StorageKey) obj).bizType == this.bizType;
        }

        @Override
        public int hashCode() {
            return bizType;
        }
    }

    public void setStore(DriverInfoStore newStore) {
        driverInfoStore = newStore;
    }
}
