package location;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

/**
 * 定位帮助类
 */
public class LocationHelper {


    /**
     * 开始定位
     *
     * @param context         上下文
     * @param intervalMode    定位模式
     * @param diDILocListener 定位监听
     */
    public static void startLocation(Context context, DIDILocationUpdateOption.IntervalMode intervalMode, DIDILocationListener diDILocListener) {
        // The manager may be null, in which case every helper here does nothing.
        DIDILocationManager locationService = DIDILocationManager.getInstance(context);
        if (locationService != null) {
            DIDILocationUpdateOption locationUpdateOption = locationService.getUpdateOption();
            // The option is tagged with a fixed "mapRouter.sdk" string before the interval mode is
            // applied.
            locationUpdateOption.setModuleKey("mapRouter.sdk");
            locationUpdateOption.setIntervalMode(intervalMode);

            // Removing the listener before registering it keeps the same listener from being
            // registered twice.
            locationService.removeListener(diDILocListener);
            locationService.requestUpdates(diDILocListener, locationUpdateOption);
        }
    }

    /**
     * 获取位置信息
     */
    public static DIDILocation getLocation(Context context) {
        // Stays null when no location manager is available, so callers must handle a null result.
        DIDILocation diDILocation = null;
        DIDILocationManager locationService = DIDILocationManager.getInstance(context);

        if (locationService != null) {

            diDILocation = locationService.getLastLocation();
        }

        return diDILocation;
    }


    /**
     * 停止定位
     */
    public static void stopLocation(Context context, DIDILocationListener diDILocListener) {
        // Stopping uses the same removal call as the start step, so the same listener instance
        // must be passed.
        DIDILocationManager locationService = DIDILocationManager.getInstance(context);
        if (locationService != null) {
            locationService.removeListener(diDILocListener);
        }
    }

}
