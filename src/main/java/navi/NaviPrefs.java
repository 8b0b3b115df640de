package navi;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import utils.CollectionUtils;

public class NaviPrefs {
    public static final String prefsName = "DidiNaviPref";
    public static final String mapPrefsName = "map_" + prefsName;

    public static final String markerNightUrlKey = "LIVE_VIEW_MARKER_NIGHT_URL";
    public static final String photosUrlNightKey = "LIVE_VIEW_PHOTOS_URL_NIGHT";
    public static final String markerDayUrlKey = "LIVE_VIEW_MARKER_DAY_URL";
    public static final String photosUrlDayKey = "LIVE_VIEW_PHOTOS_URL_DAY";
    public static final String remindMsgKey = "LIVE_VIEW_REMIND_MSG";
    public static final String poiIdKey = "LIVE_VIEW_PIC_POI_ID";
    public static final String touchCloseGuideTimesKey = "NAV_TOUCH_TO_CLOSE_GUIDE_TIMES";
    public static final String zoomAllTipTimesKey = "ORDER_WAIT_SHOW_ZOOMALL_TIP_TIMES";
    public static final String lastNaviIsFastKey = "LAST_NAVI_IS_FAST";


    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public static NaviPrefs getInstance(
            Context context) {
        // The second null check inside the lock keeps two threads racing here from each building
        // their own NaviPrefs.
        if (instance == null) {
            synchronized (NaviPrefs.class) {
                if (instance == null) {
                    instance = new NaviPrefs(context);
                }
            }
        }

        return instance;
    }

    public static NaviPrefs instance = null;

    /**
     * Preferences are opened on the application context, so the singleton does not hold on to the
     * Activity or Service that first asked for it.
     */
    public NaviPrefs(Context context) {
        // Despite the field name prefsName, the file used is mapPrefsName, which is "map_"
        // followed by prefsName.
        prefs = context.getApplicationContext().getSharedPreferences(mapPrefsName, Context.MODE_PRIVATE);
    }

    /**
     * Setters create one shared editor on first use and reuse it until release() clears it.
     */
    public void setMarkerNightUrl(String markerNightUrl) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(markerNightUrlKey, markerNightUrl);
        commit();
    }

    public String getMarkerNightUrl() {
        return prefs.getString(markerNightUrlKey, "");
    }

    /**
     * An empty or null set removes the key rather than storing an empty set, so the getter then
     * returns null.
     */
    public void setPhotosUrlNight(Set<String> photoUrlNight) {
        if (editor == null) {
            editor = prefs.edit();
        }
        // 空集合时删除该项
        if (CollectionUtils.isEmpty(photoUrlNight)) {
            editor.remove(photosUrlNightKey);
        } else {
            editor.putStringSet(photosUrlNightKey, photoUrlNight);
        }
        commit();
    }

    /**
     * Returns null when nothing is stored, including after an empty set was saved. Callers must
     * check for null.
     */
    public Set<String> getPhotosUrlNightSet() {
        return prefs.getStringSet(photosUrlNightKey, null);
    }

    public void setMarkerDayUrl(String markerDayUrl) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(markerDayUrlKey, markerDayUrl);
        commit();
    }

    public String getMarkerDayUrl() {
        return prefs.getString(markerDayUrlKey, "");
    }

    public void setPhotosUrlDay(Set<String> photoUrlDay) {
        if (editor == null) {
            editor = prefs.edit();
        }
        if (CollectionUtils.isEmpty(photoUrlDay)) {
            editor.remove(photosUrlDayKey);
        } else {
            editor.putStringSet(photosUrlDayKey, photoUrlDay);
        }

        commit();
    }

    public Set<String> getPhotosUrlDay() {
        return prefs.getStringSet(photosUrlDayKey, null);
    }

    public void setRemindMsg(String remindMsg) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(remindMsgKey, remindMsg);
        commit();
    }

    public String getRemindMsg() {
        return prefs.getString(remindMsgKey, "");
    }

    public void setPoiId(String poiId) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(poiIdKey, poiId);
        commit();
    }

    public String getPoiId() {
        return prefs.getString(poiIdKey, "");
    }

    /**
     * Negative counts are stored as zero, so this value never goes below 0. setZoomAllTipTimes has
     * no such clamp.
     */
    public void setTouchCloseGuideTimes(int times) {
        if (editor == null) {
            editor = prefs.edit();
        }
        if (times < 0) {
            times = 0;
        }

        editor.putInt(touchCloseGuideTimesKey, times);
        commit();
    }

    public int getTouchCloseGuideTimes() {
        return prefs.getInt(touchCloseGuideTimesKey, 0);
    }

    public void setZoomAllTipTimes(int times) {
        if (editor == null) {
            editor = prefs.edit();
        }

        editor.putInt(zoomAllTipTimesKey, times);
        commit();
    }

    public int getZoomAllTipTimes() {
        return prefs.getInt(zoomAllTipTimesKey, 0);
    }

    /**
     * Logged with prefsName as the tag, not the file name.
     */
    public void setLastNaviIsFast(boolean isFast) {
        NavLog.info(prefsName, "setLastNaviIsFast:" + isFast);
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putBoolean(lastNaviIsFastKey, isFast);
        commit();
    }

    public boolean isLastNaviIsFast() {
        return prefs.getBoolean(lastNaviIsFastKey, false);
    }

    /**
     * Uses apply(), so the write to disk happens asynchronously and disk errors are not reported.
     * Values read back through prefs are updated at once.
     */
    public final void commit() {
        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Flushes pending edits first, then drops the editor, the prefs and the singleton. Calling
     * another method on this same object afterwards fails on the null prefs. getInstance() builds
     * a fresh instance instead.
     */
    public void release() {
        commit();
        editor = null;
        prefs = null;
        instance = null;
    }
}
