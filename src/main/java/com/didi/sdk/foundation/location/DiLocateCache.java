package com.didi.sdk.foundation.location;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.sdk.business.api.AppHolder;
import com.didi.sdk.business.api.CityInfo;
import com.didi.sdk.business.api.PreferenceApi;
import com.didi.sdk.business.api.PreferenceFactory;
import com.didi.sdk.tools.utils.TimeUtil;

import org.json.JSONObject;

/**
 * Keeps the last driver position and an hdns JSON string in the "locate_data" preference cache.
 */
final class DiLocateCache {

    public static final String DRIVER_POSITION = "driver_position";
    /**
     * Position entries older than 30 * 60 * 1000 = 1,800,000 ms (30 minutes) are discarded on
     * read.
     */
    public static final long DRIVER_POSITION_EXPIRE_MS = 30 * 60 * 1000L;
    public final LocateData locateData = new LocateData();

    private DiLocateCache() {
    }

    public static DiLocateCache getInstance() {
        return Singleton.instance();
    }

    public String getHdnsJsonString() {
        String serverIps = locateData.get("hdns_json_string", "");
        return serverIps;
    }

    public LocalCachedLocation getDriverPosition() {
        // A cached position is never returned when city status is 0 or fine location permission is
        // denied, even if the entry is still fresh.
        if (!canLocate()) {
            return null;
        }
        try {
            String json = locateData.get(DRIVER_POSITION, "");
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                LocalCachedLocation location = new LocalCachedLocation();
                location.saveTime = jsonObject.optLong(LocalCachedLocation.DRIVER_POSITION_SAVE_TIME, 0L);
                // This is the age of the entry, not the current time. For a save 10 minutes ago
                // the value is 600,000 ms.
                long currentTimeMillis = TimeUtil.Companion.now() - location.saveTime;
                // A negative age means the clock moved back past the save time, so that entry is
                // cleared too.
                if (currentTimeMillis >= DRIVER_POSITION_EXPIRE_MS || currentTimeMillis < 0L) {
                    // 过期了，就清除cache
                    locateData.put(DRIVER_POSITION, "");
                } else {
                    // Missing coordinates read as 0.0 instead of failing, so a partly written
                    // entry yields (0, 0).
                    location.lat = jsonObject.optDouble(LocalCachedLocation.DRIVER_POSITION_LAT, 0D);
                    location.lng = jsonObject.optDouble(LocalCachedLocation.DRIVER_POSITION_LNG, 0D);
                    return location;
                }
            }
        } catch (Exception e) {
            // Malformed JSON is logged and treated as no cached position.
            e.printStackTrace();
        }
        return null;
    }

    public void saveDriverPosition(double lat, double lng) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(LocalCachedLocation.DRIVER_POSITION_LAT, lat);
            jsonObject.put(LocalCachedLocation.DRIVER_POSITION_LNG, lng);
            // The save time uses the same clock as the age check in getDriverPosition, which keeps
            // the expiry consistent.
            jsonObject.put(LocalCachedLocation.DRIVER_POSITION_SAVE_TIME, TimeUtil.Companion.now());
            locateData.put(DRIVER_POSITION, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveHdnsJsonString(String jsonString) {
        locateData.put("hdns_json_string", jsonString);
    }

    public final boolean canLocate() {
        if (CityInfo.getInstance().getStatus() == 0) {
            return false;
        } else if (ContextCompat.checkSelfPermission(AppHolder.instance().getAppContext(), "android.permission.ACCESS_FINE_LOCATION") == -1) {
            return false;
        } else {
            return true;
        }
    }

    public static final class LocateData {
        public static final String LOCATE_DATA = "locate_data";
        public final PreferenceApi.Cache cache = PreferenceFactory.getInstance().openCache(LOCATE_DATA);


        public void put(String key, String value) {
            cache.putString(key, value);
        }

        public String get(String key, String value) {
            return cache.getString(key, value);
        }
    }

    /**
     * Holder-class idiom: the instance is created when Singleton is first loaded, and class
     * loading makes that thread-safe.
     */
    public static class Singleton {
        public static final DiLocateCache instance = new DiLocateCache();

        private Singleton() {
        }

        public static DiLocateCache instance() {
            return instance;
        }
    }

    public static class LocalCachedLocation {
        public static final String DRIVER_POSITION_LAT = "driver_position_lat";
        public static final String DRIVER_POSITION_LNG = "driver_position_lng";
        public static final String DRIVER_POSITION_SAVE_TIME = "driver_position_save_time";
        public double lat;
        public double lng;
        public long saveTime;
    }
}
