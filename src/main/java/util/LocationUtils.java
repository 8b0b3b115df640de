package util;

import android.content.Context;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

import java.util.Date;

public class LocationUtils {

    /**
     * Shared, unsynchronized timestamps in milliseconds; zero means never called.
     */
    public static long lastRequestTime = 0;
    public static long lastCallTime = 0;

    /**
     * 获取当前位置，如果位置不可用返回null
     * 注意，使用需在判断回调中判空
     */
    public static LatLng getCurrentLatLng(Context context) {
        LatLng latLng = null;
        DIDILocation location = DIDILocationManager.getInstance(context).getLastLocation();
        if (location != null) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // A fix outside China is treated the same as no fix.
            if (isNotInChina(latLng)) {
                return null;
            }
        }
        return latLng;
    }

    /**
     * 获取当前位置，如果获取失败，返回默认位置
     * 注意，使用需在判断回调中判空
     */
    public static LatLng getLatLngOrDefault(Context context, LatLng defaultLatLng) {
        LatLng latLng = defaultLatLng;
        DIDILocation location = DIDILocationManager.getInstance(context).getLastLocation();
        if (location != null) {
            LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The live fix replaces the default only if it is inside China and either reliable or
            // the default itself is null or outside China.
            if (!isNotInChina(currentLatLng) && (location.isReliable() || isNotInChina(defaultLatLng))) {
                latLng = currentLatLng;
            }
        }
        return latLng;
    }

    // 全角空格为12288，半角空格为32
    // 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
    public static String toHalfWidth(String input) {
        // Throws on a null input.
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == 12288) {
                chars[i] = 32;
            } else if (chars[i] > 65280 && chars[i] < 65375) {
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String(chars);
    }

    public static boolean isNotInChina(LatLng latLng) {
        return (latLng == null || !GeoUtils.isInChina(latLng.latitude, latLng.longitude));
    }

    public static boolean isCalledRecently() {
        long currTime = System.currentTimeMillis();
        long interval = currTime - lastCallTime;
        // A call within 1000 ms of the last accepted one is rejected without moving the timestamp,
        // so a steady stream of calls can't extend the window. A clock moved backward gives a
        // non-positive interval and is accepted.
        if (0 < interval && interval < 1000) {
            return true;
        } else {
            lastCallTime = currTime;
            return false;
        }
    }

    /**
     * Compares calendar fields in the device's default time zone.
     */
    public static boolean isSameDay(long receiveTime) {
        Date receiveDate = new Date(receiveTime);
        Date curDate = new Date();
        return (receiveDate.getYear() == curDate.getYear())
                && (receiveDate.getMonth() == curDate.getMonth())
                && (receiveDate.getDate() == curDate.getDate());
    }

    public static boolean isRequestThrottled() {
        long currTime = System.currentTimeMillis();
        long interval = currTime - lastRequestTime;
        // Same rule as isCalledRecently with an 8000 ms window and its own timestamp.
        if (0 < interval && interval < 8000) {
            return true;
        } else {
            lastRequestTime = currTime;
            return false;
        }
    }

}
