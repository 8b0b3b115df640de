package mapsetting;

import android.content.Context;

import com.didi.map.setting.sdk.business.data.MapSettingData;

import driverinfo.DriverInfoStore;
import settingconfig.SettingConfigManager;

/**
 * Map setting surface exposed to callers; getters report persisted state while the update* methods
 * return a boolean result from the change.
 */
public interface MapSettingApi {

    void saveSettingData(MapSettingData settingData);

    boolean isNightMode();

    boolean isNavigationTypeSupported(int navigationType);

    String getPhone();

    void setPhone(String phone);

    boolean isVoiceEnabled();

    boolean isTrafficEnabled();

    void setTrafficEnabled(boolean enabled);

    boolean isAutoZoomEnabled();

    void resetSettings();

    MapSettingData getSettingData();

    DriverInfoStore getDriverInfoStore();

    int getNavigationType();

    void setAppBackground(boolean appBackground);

    boolean isChildEnabled(int childId);

    MapSettingData getLocalSettingData();

    boolean isOverviewEnabled();

    boolean isNorthUpEnabled();

    boolean isFeatureEnabled(int featureKey);

    boolean isSearchEnabled();

    boolean isHighwayPreferred();

    int getCurrentSetting();

    boolean isAvoidTollEnabled();

    /**
     * Local and remote setting data are kept as separate copies; which one wins is left to the
     * implementation.
     */
    void setLocalSettingData(MapSettingData settingData);

    MapSettingData getRemoteSettingData();

    boolean isAvoidCongestionEnabled();

    void setFirstLaunch(boolean firstLaunch);

    String getSettingName(String mapSettingId);

    boolean isSettingSelected(int mapSettingId);

    boolean isCameraAlertEnabled();

    void setTimelyNavEnabled(boolean timelyNavEnabled);

    /**
     * Unlike setTimelyNavEnabled, this reports a boolean outcome, so callers can tell whether the
     * change was applied.
     */
    boolean updateTimelyUsable(boolean timelyUsable);

    void openSettingPage(Context context, int page);

    String getToken();

    boolean isNavMessageEnabled(int navMsgId);

    int getVoiceMode();

    boolean isDayMode();

    void setFirstLaunchWhenAutoLogin(boolean firstLaunchWhenAutoLogin);

    int getBizType();

    String getAppVersion();

    void applyConfig(SettingConfigManager.Config config);

    /**
     * Implementations may substitute empty strings for null phone, token or appVersion rather than
     * rejecting the call.
     */
    void addExtraDriverInfo(String key, int bizType, String phone, String token, int isMock, String appVersion);

    void setUseDynamicMap(boolean useDynamicMap);

    boolean isDynamicMapEnabled();

    void setRemoteSettingData(MapSettingData settingData);

    boolean updateVoiceEnabled(boolean enabled);

    int getMapStyle();

    boolean isSpeedLimitEnabled();

    boolean isLaneGuideEnabled();

    boolean isChildVisible(int childId);

    void syncSettings();

    void setDebugMode(boolean debugMode);

    int getMapScale();

    boolean isTrafficTypeEnabled(int trafficType);

    boolean isScreenOnEnabled();

    boolean isAutoNavigateEnabled();

    boolean isDriverAutoLogin();

    boolean updateAutoNavigate(boolean autoNavigate);

    boolean updateTrafficAlert(boolean trafficAlert);

    void setToken(String token);

    int getVersion();
}
