package z7;

import com.didi.hawiinav.outer.navigation.NavUrlSwitch;
import com.didi.navi.outer.json.DriverRouteParamReq;

import log.NavLog;

/**
 * Owns the host choice for user location and report status URLs, and fans the same choice out to
 * the other host switches.
 */
public class BizSourceManager {

    public static final String MAP_API_PRIMARY_HOST = "https://map-api.saas-alpha.example";

    public static final String MAP_API_SECONDARY_HOST = "https://map-api.platform-beta.example";
    public static final String USER_LOCATION_PATH = "/navi/v1/userlocation/";
    public static final String REPORT_STATUS_PATH = "/driver/reportstatus/";

    public static BizSourceManager instance;
    public static final String TAG = "BizSourceManager";
    public String baseUrl = MAP_API_PRIMARY_HOST;
    public boolean primaryEnabled = true;

    /**
     * Double-checked locking without volatile on instance, so one object is shared across threads.
     */
    public static BizSourceManager getInstance() {
        if (instance == null) {
            synchronized (BizSourceManager.class) {
                if (instance == null) {
                    instance = new BizSourceManager();
                }
            }
        }

        return instance;
    }

    /**
     * SourceTypeHxz selects the secondary hosts; every other source type, including null, selects
     * the primary ones.
     */
    public static void setDriverSourceType(DriverRouteParamReq.DriverSourceType sourceType) {
        NavLog.info(TAG, "setDriverSourceType, sourceType:" + sourceType);
        if (sourceType == DriverRouteParamReq.DriverSourceType.SourceTypeHxz) {
            BizSourceManager.getInstance().onSourceTypeChanged(false, "setDriverSourceType:" + sourceType);
        } else {
            BizSourceManager.getInstance().onSourceTypeChanged(true,
                    "setDriverSourceType:" + sourceType);
        }
    }


    /**
     * Built from the current baseUrl, e.g. MAP_API_PRIMARY_HOST + "/navi/v1/userlocation/".
     */
    public String getUserLocationUrl() {
        return baseUrl + USER_LOCATION_PATH;
    }

    /**
     * Sets every host switch the same way so all requests go to one side. domainToggle receives
     * the inverse of primary. The driver source type is written back to match, so Honghu goes with
     * primary and Hxz with secondary.
     */
    public final void onSourceTypeChanged(boolean primary, String referer) {
        NavLog.info(TAG, "onSourceTypeChanged, isPrimary:" + primary +
                ", refer:" + referer);
        primaryEnabled = primary;
        if (primary) {
            baseUrl = MAP_API_PRIMARY_HOST;
            com.didi.map.setting.sdk.SettingHostSwitch.switchToPrimary();
            sug.HostConfig.switchToPrimary();
            valrilin.MapPoiConfig.useDefaultDomain();
            NavUrlSwitch.domainToggle(false);
            biz.DriverSourceConfig.getInstance().setDriverSourceType(DriverRouteParamReq.DriverSourceType.SourceTypeHonghu);
        } else {
            baseUrl = MAP_API_SECONDARY_HOST;
            com.didi.map.setting.sdk.SettingHostSwitch.switchToSecondary();
            sug.HostConfig.switchToSecondary();
            valrilin.MapPoiConfig.useAltDomain();
            NavUrlSwitch.domainToggle(true);
            biz.DriverSourceConfig.getInstance().setDriverSourceType(DriverRouteParamReq.DriverSourceType.SourceTypeHxz);
        }
    }

    public String getReportStatusUrl() {
        return baseUrl + REPORT_STATUS_PATH;
    }

    public boolean isPrimaryEnabled() {
        return primaryEnabled;
    }
}
