package daynight;

import android.content.Context;

import com.didi.map.common.DiSunriseSunset;
import com.didi.map.outer.model.LatLng;

import java.util.Date;

import navutil.DayNightConfig;
import navutil.NavLog;

public class SunTimes {

    /**
     * Double.MIN_VALUE, the smallest positive double, is the "not computed yet" marker that
     * isCityChanged checks for.
     */
    public static double sunRise = Double.MIN_VALUE;
    public static double sunSet = Double.MIN_VALUE;
    public static String cachedCityName = "";
    /**
     * Distance in the units returned by GeoUtils.distanceBetween; a distance strictly greater than
     * this counts as a city change.
     */
    public final static int CITY_CHANGE_THRESHOLD = 50000;
    public static Date today = new Date();

    public static LatLng lastLocation = null;


    /**
     * 计算日出时间，详见{@link DiSunriseSunset#calculateSunrise(double, double, int, int, int)}
     */

    public static double calcSunrise(double lat, double lon, int year, int month, int day) {
        return DiSunriseSunset.calculateSunrise(lat, lon, year, month, day);
    }

    /**
     * 计算日落时间，详见{@link DiSunriseSunset#calculateSunset(double, double, int, int, int)}
     */

    public static double calcSunset(double lat, double lon, int year, int month, int day) {
        return DiSunriseSunset.calculateSunset(lat, lon, year, month, day);
    }

    /**
     * 判断是否需要更新：没有缓存数据，或当前城市名称与缓存中的不一致。
     */
    public static boolean isCityChanged(LatLng location) {
        // Also true the first time, while either time still holds the MIN_VALUE marker.
        return sunRise == Double.MIN_VALUE || sunSet == Double.MIN_VALUE
                || !cachedCityName.equals(com.didi.nav.sdk.common.daynight.DayNightManager.getCurrentCityName());
    }


    /**
     * 判断当前两个位置之间的距离是否超出了阈值
     */
    public static boolean isDistanceOverThreshold(LatLng l1, LatLng l2) {
        // A null location on either side always returns false.
        return l1 != null && l2 != null && x7.GeoUtils.distance(l1, l2) > CITY_CHANGE_THRESHOLD;
    }


    public static void init(Context applicationContext) {
        com.didi.nav.sdk.common.daynight.DayNightManager.init(applicationContext.getApplicationContext());
    }

    /**
     * Invalid or null locations count as day. A time equal to sunrise or sunset counts as night.
     */
    public static boolean isNight(LatLng location) {
        if (!isValidLocation(location)) {
            return false;
        }
        // today must be refreshed before updateFromNative, because that method reads the date from
        // it.
        today = new Date();
        // Local clock time in hours; for example, 18:30 gives 18.5, comparable with sunRise and
        // sunSet.
        double currentTime = today.getHours() + today.getMinutes() / 60.0;

        //本地没有数据或者切换城市了，从native更新数据

        if(isCityChanged(location)){
            updateFromNative(location);

            lastLocation = location;
        }
        //白天返回false,晚上返回true
        return !(currentTime > sunRise && currentTime < sunSet);
    }


    /**
     * 本地配置了日出日落补偿时，通知刷新位置。
     */
    public static boolean refreshLocation(LatLng location) {
        if (!DayNightConfig.isSunTimeExtraEnabled()) {
            return false;
        }
        com.didi.nav.sdk.common.daynight.DayNightManager.updateLocation(location);
        return true;
    }

    /**
     * 判断位置是否有效
     */
    public static boolean isValidLocation(LatLng location) {
        // The pair (-1, -1) is treated as "no fix".
        return !(location == null || (location.latitude == -1 && location.longitude == -1));
    }

    /**
     * The city name is taken at store time, so the next isCityChanged compares against it. A null
     * location keeps the previous lastLocation.
     */
    public static void storeSunTimes(double sRise, double sSunset, LatLng location) {
        cachedCityName = com.didi.nav.sdk.common.daynight.DayNightManager.getCurrentCityName();
        sunRise = sRise;
        sunSet = sSunset;
        if(location != null){
            lastLocation = location;
        }
    }

    /**
     * 从native获取日出日落数据。
     */
    public static boolean updateFromNative(LatLng location) {
        if (!isValidLocation(location)) {
            return false;
        }
        // Date fields are converted to a full year and a 1-based month before calling the native
        // calculator.
        double sRise = calcSunrise(location.latitude, location.longitude, today.getYear() + 1900,
                today.getMonth() + 1, today.getDate());
        double sSunset = calcSunset(location.latitude, location.longitude, today.getYear() + 1900, today.getMonth() + 1,
                today.getDate());

        double rPadding = 0.0;
        double sPadding = 0.0;
        //本地是否配置了日出日落补偿
        if(DayNightConfig.isSunTimeExtraEnabled()){
            try {
                // Config offsets are in minutes, converted to hours; for example, 30 becomes 0.5.
                // If the sunset value fails to parse, the sunrise offset still applies.
                rPadding = Double.valueOf(DayNightConfig.getSunriseExtra()) / 60.0;
                sPadding = Double.valueOf(DayNightConfig.getSunsetExtra()) / 60.0;

                NavLog.info("daynight", "FromNative--setExtra:" + sPadding + " riseExtra:" + rPadding);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            sRise += rPadding;
            sSunset += sPadding;
        }

        storeSunTimes(sRise, sSunset, location);

        NavLog.info("daynight", "FromNative sRise : " + sunRise + " sSunset : " + sunSet);

        return true;
    }

}
