package com.didichuxing.bigdata.dp.locsdk;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.NRCellLocation;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.util.ValueStore;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.DeviceInfo;

public class Utils {

    public static void setLocationSwitch(boolean launch) {
        PermissionSwitchUtils.getInstance().setLocationSwitch(launch);
    }

    public static void saveAppVersion(Context context, String version) {
        SharedPreferences preferences = context.getSharedPreferences("prefs_name_appversion", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("prefs_name_appversion", version);
        editor.apply();
    }

    public static String getAppVersion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("prefs_name_appversion", Context.MODE_PRIVATE);
        String version = "";
        try {
            // Returns an empty string when nothing has been saved or the read throws.
            version = preferences.getString("prefs_name_appversion", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Mode 0 is what isModeDefault treats as default; the initial value is 1.
     */
    public static int mode = 1;

    public static boolean speedEnabled = false;

    public static boolean loggingEnabled = false;

    public static ApolloProxy.RestrictLatLngArea restrictArea;
    public static boolean restrictWarned = false;

    public static boolean sIsDemoDebug;

    public static int unusedCount;

    public static void setMode(int modeVal) {
        mode = modeVal;
    }


    public static boolean isModeDefault() {
        return mode == 0;
    }

    public static int getMode() {
        return mode;
    }

    public static void setSpeedEnabled(boolean enabled) {
        speedEnabled = enabled;
    }

    public static boolean isSpeedEnabled() {
        return speedEnabled;
    }

    public interface LcyLoggerInterface {
        public void log(String msg);
    }

    public static LcyLoggerInterface sLcyLoggerInterface = null;

    /**
     * 设置来自Lcy的logger
     */
    public static void setLogger(LcyLoggerInterface logger) {
        sLcyLoggerInterface = logger;
    }

    /**
     * 记录调试日志
     */
    public static void logMessage(String msg) {
        notifyLogger(msg);
        LogHelper.log(msg);
    }

    /**
     * 记录调试日志
     */
    public static void logInfo(String msg) {
        notifyLogger(msg);
        LogHelper.log(msg);
    }

    public static void notifyLogger(String msg) {
        // A null logger means only LogHelper receives messages.
        if (sLcyLoggerInterface != null)
            sLcyLoggerInterface.log(msg);
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }
    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }
    public static boolean isHonor(Context context) {

        String brand = DeviceInfo.getBrand(context);

        return "HONOR".equalsIgnoreCase(brand);
    }

    public static boolean isHuawei(Context context) {

        String manufacturer = DeviceInfo.getBrand(context);

        return ("Huawei".equalsIgnoreCase(manufacturer));
    }

    public static boolean hasGpsProvider(LocationManager locationManager) {
        if (locationManager == null) {
            return false;
        }
        try {
            List<String> providerNames = locationManager.getAllProviders();
            if (providerNames == null) {
                return false;
            }
            return providerNames.contains(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            LogHelper.log("hasGpsProvider Exception" + e.getMessage());
        }
        return false;
    }

    public static boolean hasPassiveProvider(LocationManager locationManager) {
        if (locationManager == null) {
            return false;
        }

        List<String> providerNames = locationManager.getAllProviders();
        if (providerNames == null) {
            return false;
        }

        return providerNames.contains(LocationManager.PASSIVE_PROVIDER);
    }

    public static boolean isMockLocation(Location location) {
        // Throws on a null location.
        return location.isFromMockProvider();
    }

    public static boolean isDrivingRecorderApp(Context context) {
        String appPkg = DeviceInfo.getPackageName(context);

        return isDrivingRecorderPackage(appPkg);
    }

    public static boolean isDrivingRecorderPackage(String appPkg) {
        return "com.didi.drivingrecorder".equals(appPkg);
    }

    public static boolean isAppPermissionStrategy() {
        return (Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED
                || Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED);
    }

    public static boolean isSystemStrategy() {
        return (Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_SYSTEM_PERMISSON_ALLOWED
                || Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED);
    }

    public static boolean shouldLocate(Context context) {
        // An unlisted strategy falls through and returns false.
        switch (Config.sPermissionStrategy) {
            case LOCATE_INGORE_PERMISSION:
                return true;
            case LOCATE_IF_APP_PERMISSON_ALLOWED:
                return hasAppPermission(context);
            case LOCATE_IF_SYSTEM_PERMISSON_ALLOWED:
                return !isSystemPermissionAllowed(context);
            case LOCATE_IF_ALL_PERMISSION_ALLOWED:
                return hasAppPermission(context) && !isSystemPermissionAllowed(context);
        }

        return false;
    }

    public static boolean isSystemPermissionAllowed(Context context) {

        return PermissionSwitchUtils.getInstance().isSystemPermissionAllowed(context);
    }

    public static boolean hasAppPermission(Context context) {
        return PermissionSwitchUtils.getInstance().hasAppPermission(context);
    }
    public static int getPermissionCode(Context context) {
        return PermissionSwitchUtils.getInstance().getPermissionCode(context);
    }

    public static boolean isPermissionGranted(Context context) {
        return PermissionSwitchUtils.getInstance().isPermissionGranted(context);
    }

    public static boolean isPermissionRestricted(Context context) {
        // Restricted when the app lacks permission, or when isSystemPermissionAllowed reports
        // true.
        if (!hasAppPermission(context) || isSystemPermissionAllowed(context)) {
            return true;
        }
        return false;
    }

    public static int getPermissionStatus(Context context) {
        return PermissionSwitchUtils.getPermissionStatus(context);
    }

    /**
     * Returns false whenever permission is restricted. Otherwise returns true on API 28 or lower
     * (except the "Q" preview build), when background location is not denied, or when the app does
     * not target Android Q.
     */
    public static boolean needsBackgroundPermission(Context context) {
        if (isPermissionRestricted(context)) {
            return false;
        }
        // Android 9.0 及以下（非 Q 预览版）、已获得后台定位权限，或不以 Q 为目标时返回 true
        return ((Build.VERSION.SDK_INT <= 28 && !("Q".equals(Build.VERSION.CODENAME)))
                || checkPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_DENIED
                || !DeviceInfo.targetsAndroidQ(context)
        );
    }

    public static boolean isWifiOrCellLocation(DIDILocation location) {
        if (location == null) {
            return false;
        }

        return (("didi_wifi".equals(location.getProvider())
                || "didi_cell".equals(location.getProvider())));

    }

    public static boolean isGpsLocation(DIDILocation location) {
        if (location == null) {
            return false;
        }

        return (LocationManager.GPS_PROVIDER.equals(location.getProvider()));

    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Holds the last pair that getMccMnc saw with both parts non-zero. It shares the array that
     * was returned to that caller, and it is null until such a pair is seen.
     */
    public static String [] mccMncCache;

    public static String [] getMccMnc(Context context) {

        String mccMncString = DeviceInfo.getNetworkOperator(context);
        String [] mccMnc = {"0", "0"};
        // Requires a digits-only operator string of at least five characters; for example "46001"
        // gives {"460", "01"}. Anything shorter, empty or non-numeric leaves the {"0", "0"}
        // default.
        if (TextUtils.isEmpty(mccMncString) == false
                && TextUtils.isDigitsOnly(mccMncString) == true
                && mccMncString.length() > 4) {

            mccMnc[0] = mccMncString.substring(0, 3);

            // The first three digits are taken as the MCC, and the remaining digits, up to the
            // first non-digit, are taken as the MNC.
            char [] mncChars = mccMncString.substring(3).toCharArray();
            int i;
            for (i = 0; i < mncChars.length && Character.isDigit(mncChars[i]); i++ ) {

            }
            mccMnc[1] = mccMncString.substring(3, i + 3);

        }

        int mcc = 0;
        try {
            mcc = Integer.parseInt(mccMnc[0]);
        } catch (Exception ignored) {

        }

        // A parse failure or an MCC of zero both normalise the MCC to "0", so the cache checks
        // below see one form.
        if (mcc == 0) {
            mccMnc[0] = "0";
        }

        // Only a pair with both parts non-zero is cached. When both parts are "0", the last cached
        // pair is returned instead. A half-zero pair is returned as is and is neither cached nor
        // replaced.
        if (mccMnc[0].equals("0") == false
                && mccMnc[1].equals("0") == false) {
            mccMncCache = mccMnc;
        } else if (mccMnc[0].equals("0") && mccMnc[1].equals("0")){

            if (mccMncCache != null) {
                mccMnc = mccMncCache;
                LogHelper.logWarn("try to fix mnc_sid mcc");
            }
        }

        return mccMnc;
    }

    public static boolean isAirplaneModeOn(Context context) {

        if (context == null) {
            return false;
        }

        boolean isAirplaneEnabled = false;

        ContentResolver contentResolver = context.getContentResolver();
        try {
            // The lookup throws if the setting is absent; airplane mode is then reported as off.
            isAirplaneEnabled = Settings.Global.getInt(contentResolver,Settings.Global.AIRPLANE_MODE_ON) == 1;

        } catch (Exception e) {
            LogHelper.logWarn("AIRPLANE_MODE: exceptioin 1: " + e.toString());
        }

        return isAirplaneEnabled;
    }

    public static int getCellType(CellLocation cellLocation, Context context) {
        int cellType = 0;

        // Airplane mode or a missing cell location both give type 0. Any cell class not matched
        // below gives type 2, and only a failed class lookup leaves it at 0.
        if (Utils.isAirplaneModeOn(context) || cellLocation == null) {
            return 0;
        }

        if (cellLocation instanceof GsmCellLocation) {
            cellType = 1;
        } else if (cellLocation instanceof LteCellLocation) {
            cellType = 4;
        } else if (cellLocation instanceof NRCellLocation) {
            cellType = 6;
        } else {
            try {
                // CDMA
                Class.forName("android.telephony.cdma.CdmaCellLocation");
                cellType = 2;
            } catch (Exception e) {
                LogHelper.logWarn(e.toString());
            }
        }

        return cellType;
    }

    public static double floatToDouble(float value) {
        // Goes through the decimal string so that 0.1f becomes 0.1 rather than
        // 0.10000000149011612.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
        return bigDecimal.doubleValue();
    }

    /**
     * A null, malformed or out-of-range text yields defaultValue.
     */
    public static int parseIntOrDefault(String text, int defaultValue) {
        int value;
        try {
            value = Integer.parseInt(text);
        } catch (Exception e) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Returns a boxed Float. A null or malformed text yields defaultValue.
     */
    public static Float parseFloat(String text, float defaultValue) {
        float value;
        try {
            value = Float.parseFloat(text);
        } catch (Exception e) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * 读取平台存储的值，失败时返回 null
     */
    public static Object loadValue(Context context, String key) {
        if (context == null) {
            return null;
        }
        // Any Throwable from the store is swallowed, and null is returned; the application context
        // is used rather than the caller's.
        Object object = null;
        try {
            object = ValueStore.getValue(context.getApplicationContext(), key);
        } catch (Throwable e) {
        }

        return object;
    }

    //---------------------------
    // LocData相关
    //---------------------------
    public static LocData getMaxConfidenceLoc(List<LocData> locDatas) {
        // Throws on an empty list, so callers must pass at least one entry. On equal confidence
        // the earlier entry wins, because the comparison is strict.
        LocData bestLoc = locDatas.get(0);
        float maxConfLoc = bestLoc.confidence;


        for (LocData loc : locDatas) {
            LogHelper.logDebug("-getMaxConfiLoc- confi=" + loc.confidence);
            if (maxConfLoc < loc.confidence) {
                maxConfLoc = loc.confidence;
                bestLoc = loc;
            }
        }

        return bestLoc;

    }

    public static LocData getMaxConfiTransprobLoc(List<LocData> locDatas) {
        // Ranks entries by confidence times transprob, for example 0.8 * 0.5 = 0.4. On a tie the
        // earlier entry is kept, and an empty list throws.
        LocData bestLoc = locDatas.get(0);
        float maxConfTransprobLoc = bestLoc.confidence * bestLoc.transprob;


        for (LocData loc : locDatas) {
            LogHelper.logDebug("-getMaxConfiTransprobLoc- confi*transprob="
                    + loc.confidence * loc.transprob);
            if (maxConfTransprobLoc < (loc.confidence * loc.transprob)) {
                maxConfTransprobLoc = loc.confidence * loc.transprob;
                bestLoc = loc;
            }
        }

        return bestLoc;

    }

    public static boolean isValidLocation(DIDILocation location) {
        if (location == null) {
            return false;
        }

        // Only location type 0 counts as valid; every other type is rejected before the coordinate
        // checks.
        if (location.getLocationType() != 0) {
            return false;
        }

        // Treats a position within 1e-7 degrees of (0, 0) on both axes as no fix at all.
        if (Math.abs(location.getLongitude()) < 1e-7 && Math.abs(location.getLatitude()) < 1e-7) {
            return false;
        }

        if (Math.abs(location.getLongitude()) > 180 || Math.abs(location.getLatitude()) > 90) {
            return false;
        }

        // The restrict area is fetched once and then reused for the life of the process; it is
        // never refreshed here.
        if (restrictArea == null) {
            restrictArea = ApolloProxy.getRestrictLatLngArea();
        }

        if (restrictArea.isAllow ) {
            if (location.getLongitude() < restrictArea.min_longitude
                    || location.getLongitude() > restrictArea.max_longitude
                    || location.getLatitude() < restrictArea.min_latitude
                    || location.getLatitude() > restrictArea.max_latitude) {

                // Reports at most once per process: after the first sampled report, restrictWarned
                // stays true. Locations outside the area are still rejected every time.
                if (restrictWarned == false && OmegaUtils.shouldSample(restrictArea.omage_percent)) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("bad_lng", location.getLongitude());
                    map.put("bad_lat", location.getLatitude());
                    map.put("acy", location.getAccuracy());
                    map.put("spd", location.getSpeed());
                    map.put("src", location.getSource());
                    map.put("provider", location.getProvider());
                    map.put("ddfp", SystemUtil.getIMEI());
                    //上传omega
                    Omega.trackEvent("map_locsdk_restrict_latlng_area_bt", map);
                    restrictWarned = true;
                }

                return false;
            }

        }

        return true;
    }

    public static void setUseNtpTimestamp(Location location, boolean tag) {
        if (location == null) {
            return;
        }

        try {
            Bundle bundle;
            // Reuses the existing extras when present so that other keys survive the write. Any
            // exception is ignored and the flag is simply not set.
            if (location.getExtras() != null) {
                bundle = location.getExtras();
            } else {
                bundle = new Bundle();
            }

            bundle.putBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", tag);
            location.setExtras(bundle);
        } catch (Exception e) {

        }

    }

    /**
     * Defaults to false when there is no location, no extras, no key, or the read throws.
     */
    public static boolean getUseNtpTimestamp(Location location) {
        if (location == null || location.getExtras() == null) {
            return false;
        }

        try {
            return location.getExtras().getBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", false);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isValidSysLocation(Location location) {
        if (location == null) {
            LogHelper.log("sys loc null!");
            return false;
        }
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        // A zero position is rejected only when it also has no accuracy; (0, 0) with an accuracy
        // passes.
        if (longitude == 0 && latitude == 0 && !location.hasAccuracy()) {
            LogHelper.log("invalid loc: lon&lat 0, no acc." );
            return false;
        }

        if (longitude > 180 || latitude > 90) {
            LogHelper.log("invalid loc lon:lat : " + longitude + ":" + latitude);
            return false;
        }

        if (longitude < -180 || latitude < -90) {
            LogHelper.log("invalid loc lon:lat : " + longitude + ":" + latitude);
            return false;
        }

        // NaN fails every comparison above, so it needs this separate check.
        if (Double.isNaN(longitude) || Double.isNaN(latitude)) {
            LogHelper.log("invalid loc lon:lat : " + longitude + ":" + latitude);
            return false;
        }

        return true;
    }

    public static boolean isMockLocationEnabled(Context context) {
        return MockLocationChecker.isMockLocationEnabled(context);
    }

    public static long getElapsedMillis(Location location) {
        if (location != null) {
            // Converts nanoseconds to milliseconds. With no location, it falls back to the current
            // elapsed realtime, which uses the same clock base.
            return location.getElapsedRealtimeNanos() / 1000000;
        }
        return SystemClock.elapsedRealtime();
    }

    public static long getElapsedRealtime(){
        return SystemClock.elapsedRealtime();
    }

    public static int getNetworkType(NetworkInfo networkInfo) {
        int networkType = -1;
        // Returns -1 unless the network is both available and connected.
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            networkType = networkInfo.getType();
        }

        return networkType;
    }

    public static int getNetworkTypeCode(Context context) {
        int netType = 0;
        String type = DeviceInfo.getNetworkTypeName(context);


        // Maps type names case-insensitively: unknown is 0, wifi is 1, and every other name,
        // including null, is 2.
        if ("UNKNOWN".equalsIgnoreCase(type)) {
            // unknown network is "0"
            netType = 0;
        } else if ("WIFI".equalsIgnoreCase(type)) {
            netType = 1;
        } else {
            netType = 2;
        }
        return netType;
    }

    public static void refreshPermissionSwitch() {
        PermissionSwitchUtils.getInstance().refreshPermissionSwitch();
    }

    public static int decodeCode(int nonceInt) {
        // Worked example: 100 * 2 - 0x71 (113) = 87. Int overflow wraps for very large inputs.
        return nonceInt * 2  - 0x71;
    }

    public static int checkPermission(Context context, String permission) {
        return checkSystemPermission(context,permission, false);
    }

    public static int checkSystemPermission(Context context, String permission, boolean isCheckRealtime) {
        String key = "Utils_checkSystemPermission_" + permission;

        int permisson = PackageManager.PERMISSION_DENIED;

        // Unless isCheckRealtime is set, returns the cached result stored under
        // "Utils_checkSystemPermission_" plus the permission name. Pass true to query the system
        // again and refresh the cache.
        if (!isCheckRealtime && AnrCacheValueManager.getInstance().contains(key)) {
            return AnrCacheValueManager.getInstance().getInt(key, permisson).intValue();
        }

        try {
            // If the check throws, the result stays PERMISSION_DENIED, and that denied value is
            // cached too.
            permisson = ContextCompat.checkSelfPermission(context, permission);
        } catch (Exception e) {
            e.printStackTrace();
            //若检查时出现异常，认为是没权限的
        }
        AnrCacheValueManager.getInstance().putInt(key, permisson);

        return  permisson;
    }

    public static float toFloat(double val) {
        // Goes through the decimal string of the double before narrowing it to a float.
        return new BigDecimal(String.valueOf(val)).floatValue();
    }

    // Members the SDK's classes call on Utils.

    public static volatile boolean flag;

    public static void log(String msg) {
        LogHelper.log(msg);
    }

    public static void setFlag(boolean value) {
        flag = value;
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static double toDouble(float value) {
        return floatToDouble(value);
    }

    /** Six decimals (about 0.1 m), half up. */
    public static double roundCoordinate(double value) {
        return new BigDecimal(value).setScale(6, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    public static boolean isLocationPermissionGranted(Context context) {
        return context != null && PermissionSwitchUtils.getPermissionStatus(context) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasLocationPermission(Context context) {
        return isLocationPermissionGranted(context);
    }

    public static boolean isLocationPermissionDenied(Context context) {
        return !isLocationPermissionGranted(context);
    }

    public static boolean isLocationRestricted(Context context) {
        return isPermissionRestricted(context);
    }

    /** Settings.Secure.LOCATION_MODE values from the providers: 3 both, 2 network only, 1 GPS only, 0 off. */
    public static int getLocationMode(Context context) {
        LocationManager lm = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return 0;
        }
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return (gps ? 1 : 0) | (network ? 2 : 0);
    }

    public static boolean isLocationOff(Context context) {
        return getLocationMode(context) == 0;
    }

    /** Locating turned off for the process, or by the app's own location switch. */
    public static boolean isLocationDisabled(Context context) {
        return Config.isDisabled() || !PermissionSwitchUtils.getInstance().locationSwitch;
    }

    /** Super-high-frequency updates need fine location and the GPS provider on. */
    public static boolean isSuperHighFrequencyAllowed(Context context) {
        return checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && (getLocationMode(context) & 1) != 0;
    }

    /** Back in the foreground: permissions may have changed meanwhile. */
    public static void onAppForeground() {
        refreshPermissionSwitch();
    }

    public static boolean isLocationValid(DIDILocation location) {
        return isValidLocation(location);
    }

    /** A valid fix that came from satellites (GPS provider or a GPS/FLP source). */
    public static boolean isValidGps(DIDILocation location) {
        return isValidLocation(location)
                && (isGpsLocation(location)
                || DIDILocation.SOURCE_GPS.equals(location.getSource())
                || DIDILocation.SOURCE_FLP_GPS.equals(location.getSource()));
    }

    public static boolean isWifiDisabled(Context context) {
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        return wifi == null || (!wifi.isWifiEnabled() && !wifi.isScanAlwaysAvailable());
    }

    /** The device is sharing its connection as a Wi-Fi hotspot. */
    public static boolean isHotspotEnabled(Context context) {
        try {
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            return wifi != null && wifi.isWifiApEnabled();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Hotspot tracing is switched on remotely and the hotspot is up. */
    public static boolean isWifiApTraceAvailable(Context context) {
        return ApolloProxy.getWifiApTraceToggle().allow() && isHotspotEnabled(context);
    }

    /** Set by LocCenter while it runs. */
    public static volatile boolean locServiceStarted;

    public static boolean isLocServiceStarted(Context context) {
        return locServiceStarted;
    }

    /** The device's model name, as the NLP statistics tag their fixes. */
    public static String getDeviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }
}
