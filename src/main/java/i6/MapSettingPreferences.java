package i6;

import android.content.Context;
import android.content.SharedPreferences;

public class MapSettingPreferences {
    public static final String PREFS_NAME = "map_setting_selfdriving";//SharedPreference保存的Name
    public static final String VOICEASSIST_WAKEUP_KEY = "VOICEASSIST_IS_WAKEUP";

    public static final String AUDIO_DENIED_KEY = "audio_denied";//音频占用权限是否禁止

    public static MapSettingPreferences instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * The application context is kept, so the singleton does not hold on to an Activity.
     */
    public MapSettingPreferences(Context context) {
        Context appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Double-checked lock without volatile on instance. The context from the first call wins and
     * later contexts are ignored.
     */
    public static MapSettingPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (MapSettingPreferences.class) {
                if (instance == null) {
                    instance = new MapSettingPreferences(context);
                }
            }
        }
        return instance;
    }

    public void setVoiceAssistWakeup(boolean state) {
        // The flag is stored per user by prefixing the current user id to the key; switching users
        // reads a separate value.
        final String driverId = user.UserManager.getInstance().getCurrentUser().getUserId();
        if (editor != null) {
            editor.putBoolean(driverId + VOICEASSIST_WAKEUP_KEY, state);
            // apply writes asynchronously, so a process kill right after this call may lose the
            // value.
            editor.apply();
        }
    }

    public boolean isVoiceAssistWakeup() {
        final String driverId = user.UserManager.getInstance().getCurrentUser().getUserId();
        if (preferences != null) {
            return preferences.getBoolean(driverId + VOICEASSIST_WAKEUP_KEY, false);
        }
        return false;
    }

    public void setAudioDenied(boolean audioDenied) {
        if (editor != null) {
            // Unlike the wakeup flag, this key is shared across all users.
            editor.putBoolean(AUDIO_DENIED_KEY, audioDenied);
            editor.apply();
        }
    }

    public boolean isAudioDenied() {
        if (preferences != null) {
            return preferences.getBoolean(AUDIO_DENIED_KEY, false);
        }
        return false;
    }
}
