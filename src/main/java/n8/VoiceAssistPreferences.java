package n8;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 说明 导航中语音助手引导设置
 */
public class VoiceAssistPreferences {
    public static final String PREFS_NAME = "map_setting_voice_assistant";
    public static final String USED_SUFFIX = "_IS_USED_VOICEASSIST_INNAV";// 前面拼接 id
    public static final String LAST_SHOW_SUFFIX = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME_INNAV";// 前面拼接 id
    /**
     * Volatile is needed for double-checked locking so other threads never see a half-built
     * instance.
     */
    public static final String NAV_GUIDE_STATE_SUFFIX = "_NAV_GUIDE_STATE";
    public volatile static VoiceAssistPreferences instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * The first caller's context wins; later contexts are ignored once the instance exists.
     */
    public static VoiceAssistPreferences getInstance(Context ctx) {
        if (instance == null) {
            synchronized (VoiceAssistPreferences.class) {
                if (instance == null) {
                    instance = new VoiceAssistPreferences(ctx);
                }
            }
        }
        return instance;
    }

    public VoiceAssistPreferences(Context ctx) {
        // The application context is kept, so passing an Activity does not leak it through the
        // singleton.
        preferences = ctx.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * apply() writes asynchronously; a value read back right away still comes from memory.
     */
    public final void commit() {
        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * 导航中，设置用户是否已使用语音助手
     *
     * @param cityId 拼接在 key 前面的 id
     */
    public void setUsedVoiceAssist(String cityId, boolean used) {
        if (editor != null) {
            // Key is the id plus suffix, e.g. "1_IS_USED_VOICEASSIST_INNAV"; a null id becomes the
            // prefix "null".
            editor.putBoolean(cityId + USED_SUFFIX, used);
            commit();
        }
    }

    /**
     * 导航中，用户是否已使用语音助手
     *
     * @param cityId 拼接在 key 前面的 id
     */
    public boolean isUsedVoiceAssist(String cityId) {
        if (preferences != null) {
            return preferences.getBoolean(cityId + USED_SUFFIX, false);
        }
        return false;
    }

    /** Whether the driver has the voice-assist guide on in navigation. */
    public void setNavGuideState(String cityId, boolean state) {
        if (editor != null) {
            editor.putBoolean(cityId + NAV_GUIDE_STATE_SUFFIX, state);
            commit();
        }
    }

    /**
     * 设置上次展示语音助手引导的时间戳
     */
    public void setLastShowVoiceAssistGuideTime(String cityId, long millis) {
        if (editor != null) {
            editor.putLong(cityId + LAST_SHOW_SUFFIX, millis);
            commit();
        }
    }

    /**
     * 获取上次展示语音助手引导的时间戳
     */
    public long getLastShowVoiceAssistGuideTime(String cityId) {
        if (preferences != null) {
            // Returns 0 when never set, so callers treating 0 as "never shown" see the guide
            // immediately.
            return preferences.getLong(cityId + LAST_SHOW_SUFFIX, 0);
        }
        return 0L;
    }
}
