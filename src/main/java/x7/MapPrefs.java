package x7;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;

/**
 * This class shares its preferences file and key names with DrivingPrefs, so both see the same
 * city, traffic and voice-assist values.
 */
public class MapPrefs {

    public static final String PREFS_NAME = "map_setting_selfdriving";

    public static final String lastLatitudeKey = "LAST_LATITUDE";
    public static final String lastLongitudeKey = "LAST_LONGITUDE";
    public static final String currentCityIdKey = "CURRENT_CITY_ID";
    public static final String currentCityNameKey = "CURRENT_CITY_NAME";
    public static final String openTrafficRoadKey = "OPEN_TRAFFIC_ROAD";//开启路况开关

    // 以keyPrefix为前缀拼接的key后缀
    public static final String lastShowVoiceAssistTipsTimeSuffix = "_LAST_SHOW_VOICEASSIST_TIPS_TIME";
    public static final String showedVoiceAssistGuideTimesSuffix = "_SHOWED_VOICEASSIST_GUIDE_TIMES";
    public static final String lastShowVoiceAssistGuideTimeSuffix = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME";
    public static final String IS_USED_VOICE_ASSIST_SUFFIX = "_IS_USED_VOICEASSIST";
    public String keyPrefix;

    public static MapPrefs instance;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public MapPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * The instance is created once, and the context from later calls is ignored. close() clears it
     * so that the next call rebuilds it.
     */
    public static MapPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (MapPrefs.class) {
                if (instance == null) {
                    instance = new MapPrefs(context);
                }
            }
        }

        return instance;
    }

    public int getShowedVoiceAssistGuideTimes() {
        if (prefs != null) {
            return prefs.getInt(keyPrefix + showedVoiceAssistGuideTimesSuffix, 0);
        }
        return 0;
    }

    public void setShowedVoiceAssistGuideTimes(int times) {
        if (editor != null) {
            editor.putInt(keyPrefix + showedVoiceAssistGuideTimesSuffix, times);
            commit();
        }
    }

    /**
     * 获取当前定位城市Id
     *
     * @return 城市Id, 没有返回""
     */
    public String getCurrentCityId() {
        if (null != prefs) {
            return prefs.getString(currentCityIdKey, "");
        }

        return "";
    }

    /**
     * 设置当前定位城市Id
     *
     * @param cityId 城市Id
     */
    public void setCurrentCityId(String cityId) {
        if (null != editor) {
            editor.putString(currentCityIdKey, cityId);
            commit();
        }
    }

    /**
     * 获取当前定位城市name
     *
     * @return 城市name, 没有返回""
     */
    public String getCurrentCityName() {
        if (null != prefs) {
            return prefs.getString(currentCityNameKey, "");
        }

        return "";
    }

    /**
     * 设置当前定位城市name
     *
     * @param cityName 城市name
     */
    public void setCurrentCityName(String cityName) {
        if (null != editor) {
            editor.putString(currentCityNameKey, cityName);
            commit();
        }
    }

    public void setLastShowVoiceAssistTipsTime(long showTime) {
        if (editor != null) {
            editor.putLong(keyPrefix + lastShowVoiceAssistTipsTimeSuffix, showTime);
            commit();
        }
    }

    public long getLastShowVoiceAssistTipsTime() {
        if (prefs != null) {
            return prefs.getLong(keyPrefix + lastShowVoiceAssistTipsTimeSuffix, 0);
        }
        return 0;
    }

    public void setLastShowVoiceAssistGuideTime(long showTime) {
        if (editor != null) {
            editor.putLong(keyPrefix + lastShowVoiceAssistGuideTimeSuffix, showTime);
            commit();
        }
    }

    public long getLastShowVoiceAssistGuideTime() {
        if (prefs != null) {
            return prefs.getLong(keyPrefix + lastShowVoiceAssistGuideTimeSuffix, 0);
        }
        return 0;
    }

    public void setKeyPrefix(String keyName) {
        keyPrefix = keyName;
    }

    public void setUsedVoiceAssist(boolean isUsedVoiceAssist) {
        if (editor != null) {
            editor.putBoolean(keyPrefix + IS_USED_VOICE_ASSIST_SUFFIX, isUsedVoiceAssist);
            commit();
        }
    }

    public boolean isUsedVoiceAssist() {
        if (prefs != null) {
            return prefs.getBoolean(keyPrefix + IS_USED_VOICE_ASSIST_SUFFIX, false);
        }
        return false;
    }

    public void setOpenTrafficRoad(boolean isOpen) {
        if (editor != null) {
            editor.putBoolean(openTrafficRoadKey, isOpen);
            commit();
        }
    }


    /**
     * The coordinates are stored as decimal strings so that the full double precision survives.
     * The values are applied here through commit().
     */
    public void setLastLocation(LatLng lastLocation) {
        if (lastLocation != null) {
            // This checks prefs, but the write goes through editor. Both are set and cleared
            // together in the constructor and close().
            if (prefs != null) {
                editor.putString(lastLatitudeKey, String.valueOf(lastLocation.latitude));
                editor.putString(lastLongitudeKey, String.valueOf(lastLocation.longitude));
                commit();
            }
        }
    }


    public boolean isOpenTrafficRoad() {
        if (prefs != null) {
            return prefs.getBoolean(openTrafficRoadKey, true);
        }
        return true;
    }

    public LatLng getLastLocation() {

        if (prefs != null) {
            String lastLatitude = prefs.getString(lastLatitudeKey, "");
            String lastLongitude = prefs.getString(lastLongitudeKey, "");

            // Both halves must be present, otherwise null is returned rather than half a location.
            if (!TextUtils.isEmpty(lastLatitude) && !TextUtils.isEmpty(lastLongitude)) {
                return new LatLng(Double.valueOf(lastLatitude), Double.valueOf(lastLongitude));
            }
        }

        return null;
    }

    public final void commit() {
        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Calling commit() first flushes pending writes before the editor is dropped.
     */
    public void close() {
        commit();
        editor = null;
        prefs = null;
        instance = null;
    }
}
