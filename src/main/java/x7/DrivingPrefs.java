package x7;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.nav.driving.sdk.params.SdkParams;

/**
 * Holds settings in the same preferences file that MapPrefs uses, under the same key names, so the
 * two classes read and write each other's values.
 */
public class DrivingPrefs {

    public static final String PREFS_NAME = "map_setting_selfdriving";

    public static final String lastLatitudeKey = "LAST_LATITUDE";
    public static final String lastLongitudeKey = "LAST_LONGITUDE";
    public static final String currentCityIdKey = "CURRENT_CITY_ID";
    public static final String currentCityNameKey = "CURRENT_CITY_NAME";
    public static final String openTrafficRoadKey = "OPEN_TRAFFIC_ROAD";//开启路况开关
    /**
     * This key and the next two are stored per user as userId + key, so each user keeps their own
     * count and times.
     */
    public static final String hotActivityShowTimesKey = "old_self_driving_hotactivity_show_times";  //热点活动展示次数
    public static final String hotActivityLastShowKey = "old_self_driving_hotactivity_last_show";    //热点活动展示过的上次时间
    public static final String hotActivityLastJoinKey = "old_self_driving_hotactivity_last_join";    //热点活动上次参与时间

    // 以keyPrefix为前缀拼接的key后缀
    public static final String lastShowVoiceAssistTipsTimeSuffix = "_LAST_SHOW_VOICEASSIST_TIPS_TIME";
    public static final String showedVoiceAssistGuideTimesSuffix = "_SHOWED_VOICEASSIST_GUIDE_TIMES";
    public static final String lastShowVoiceAssistGuideTimeSuffix = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME";
    public static final String IS_USED_VOICE_ASSIST_SUFFIX = "_IS_USED_VOICEASSIST";
    /**
     * This prefix goes in front of each voice-assist suffix. While it is null, Java string
     * concatenation gives keys such as "null_IS_USED_VOICEASSIST".
     */
    public String keyPrefix;

    public static DrivingPrefs instance;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public DrivingPrefs(Context context) {
        // The application context is used so that a long-lived singleton keeps no Activity alive.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // One editor is shared by every setter. Each setter applies right after its put, so no
        // writes build up.
        editor = prefs.edit();
    }

    /**
     * The instance is created once, with double-checked locking, and every later call ignores the
     * context passed in. After close() the next call builds a new instance.
     */
    public static DrivingPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (DrivingPrefs.class) {
                if (instance == null) {
                    instance = new DrivingPrefs(context);
                }
            }
        }

        return instance;
    }

    public void setKeyPrefix(String keyName) {
        keyPrefix = keyName;
    }

    // 获取活动 显示次数
    public int getHotActivityShowTimes() {
        if (prefs != null) {
            // The user id is read on every call, so these values follow whichever user is current
            // at the time.
            String userId = SdkParams.getInstance().getUserInfo().getUserId();
            return prefs.getInt(userId + hotActivityShowTimesKey, 0);//默认显示0次
        }
        return 0;
    }

    // 设置活动 显示次数
    public void setHotActivityShowTimes(int showTimes) {
        if (editor != null) {
            String userId = SdkParams.getInstance().getUserInfo().getUserId();
            editor.putInt(userId + hotActivityShowTimesKey, showTimes);
            commit();
        }
    }

    //活动显示过的上次时间
    public long getHotActivityLastShow() {
        if (prefs != null) {
            String userId = SdkParams.getInstance().getUserInfo().getUserId();
            // A value of 0 means this user has never been shown the activity.
            return prefs.getLong(userId + hotActivityLastShowKey, 0);//默认显示0时间
        }
        return 0;
    }

    //活动显示过的上次时间
    public void setHotActivityLastShow(long lastShowTime) {
        if (editor != null) {
            String userId = SdkParams.getInstance().getUserInfo().getUserId();
            editor.putLong(userId + hotActivityLastShowKey, lastShowTime);
            commit();
        }
    }

    //活动上次参与时间
    public long getHotActivityLastJoin() {
        if (prefs != null) {
            String userId = SdkParams.getInstance().getUserInfo().getUserId();
            return prefs.getLong(userId + hotActivityLastJoinKey, 0);//默认0时间
        }
        return 0;
    }

    //活动上次参与时间
    public void setHotActivityLastJoin(long lastJoinTime) {
        if (editor != null) {
            String userId = SdkParams.getInstance().getUserInfo().getUserId();
            editor.putLong(userId + hotActivityLastJoinKey, lastJoinTime);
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

    /**
     * This writes the same key that getLastShowVoiceAssistTipsTime reads, even though the method
     * names differ.
     */
    public void setVoiceAssistTipsTime(long showTime) {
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

    public boolean isOpenTrafficRoad() {
        if (prefs != null) {
            // Traffic defaults to on when nothing is stored, and also after close().
            return prefs.getBoolean(openTrafficRoadKey, true);
        }
        return true;
    }

    /**
     * Pending edits are applied first, then the references are dropped. After that, getters return
     * their defaults and setters do nothing.
     */
    public void close() {
        commit();
        editor = null;
        prefs = null;
        instance = null;
    }

    public final void commit() {
        if (editor != null) {
            // apply() writes to memory at once and to disk in the background, so a read straight
            // after a set already sees the new value.
            editor.apply();
        }
    }
}
