package i6;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

/**
 * Wraps media volume and system screen brightness. Every method degrades to a failure value
 * instead of throwing when the context or the audio service is missing.
 */
public class AppSettingManager {
    public static final String TAG = "AppSettingManager";
    public static final int MAX_BRIGHTNESS = 255;
    public static final int MIN_BRIGHTNESS = 0;
    public static final int VALUE_WRONG = -1;


    public final AudioManager audioManager;
    public final Context context;

    /**
     * A null context leaves both the context and audioManager null, so every later call reports
     * failure.
     */
    public AppSettingManager(final Context context) {
        this.context = context;
        if (context != null) {
            audioManager = (AudioManager) com.peltelin.driver.util.SystemServiceUtils.getSystemService(context, Context.AUDIO_SERVICE);
        } else {
            audioManager = null;
        }
    }

    /**
     * 获取当前媒体音量大小
     *
     * @return 当前媒体音量值，如果获取错误，则为-1
     */
    public int getCurrentVolume() {
        // Stays -1 when there is no audio service or the call throws, matching the documented
        // error value.
        int currentVolume = VALUE_WRONG;
        if (audioManager != null) {
            try {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            } catch (RuntimeException e) {
                logging.Logger.getInstance().log(TAG, "getCurrentVolume RuntimeException");
            }
        }
        return currentVolume;
    }

    /**
     * 获取媒体音量最大值
     *
     * @return 媒体音量最大值，如果获取失败，则为-1
     */
    public int getMaxVolume() {
        int maxVolume = VALUE_WRONG;
        if (audioManager != null) {
            try {
                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            } catch (RuntimeException e) {
                logging.Logger.getInstance().log(TAG, "getMaxVolume RuntimeException");
            }
        }
        return maxVolume;
    }

    /**
     * 设置系统媒体音量最大
     *
     * @return 是否设置成功
     */
    public boolean setVolumeMax() {
        boolean canChange = false;
        if (audioManager != null) {
            try {
                // If getMaxVolume reports -1, nothing is written, so the stream is never set to
                // the error value.
                final int maxVolume = getMaxVolume();
                if (VALUE_WRONG != maxVolume) {
                    // FLAG_SHOW_UI makes the system volume panel appear for each change made here.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_SHOW_UI);
                    canChange = true;
                }
            } catch (RuntimeException e) {
                logging.Logger.getInstance().log(TAG, "setVolumeMax RuntimeException");
            }
        }
        return canChange;
    }

    /**
     * 设置系统媒体音量最小
     *
     * @return 是否设置成功
     */
    public boolean setVolumeMin() {
        boolean canChange = false;
        if (audioManager != null) {
            try {
                // Zero is the lowest index for the music stream; the call shows the system volume
                // panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_SHOW_UI);
                canChange = true;
            } catch (RuntimeException e) {
                logging.Logger.getInstance().log(TAG, "setVolumeMin RuntimeException");
            }
        }
        return canChange;
    }

    /**
     * 媒体音量调大
     *
     * @return 是否调节成功
     */
    public boolean volumeUp() {
        boolean canChange = false;
        if (audioManager != null) {
            try {
                // Steps one volume index up. The result only reports that no exception was thrown,
                // not that the level changed.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                canChange = true;
            } catch (RuntimeException e) {
                logging.Logger.getInstance().log(TAG, "setVolumeUp RuntimeException");
            }
        }
        return canChange;
    }

    /**
     * 媒体音量调小
     *
     * @return 是否调节成功
     */
    public boolean volumeDown() {
        boolean canChange = false;
        if (audioManager != null) {
            try {
                // Steps one volume index down; at zero, the call still counts as a success.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                canChange = true;
            } catch (RuntimeException e) {
                logging.Logger.getInstance().log(TAG, "setVolumeDown RuntimeException");
            }
        }
        return canChange;
    }

    /**
     * 判断是否能够修改屏幕亮度,以及检查如果不能修改，判断出错原因，查看日志
     *
     * @return true则表示可以修改，false不能
     */
    public final boolean canChangeBrightness() {
        //null错误
        if (null == context) {
            // Every brightness write below checks this method first, so a null context never
            // reaches getContentResolver.
            logging.Logger.getInstance().log(TAG, "canChangeBrightness null==context");
            return false;
        }
        //未申请到修改屏幕设置权限
        if (!android.provider.Settings.System.canWrite(context)) {
            logging.Logger.getInstance().log(TAG, "canChangeBrightness can not write settings");
            return false;
        }

        try {
            //当前为自动模式
            final int currentBrightnessMode = android.provider.Settings.System.getInt(context.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);
            // In automatic mode the system manages brightness, so a manual value would not take
            // effect; treat it as not changeable.
            if (android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC == currentBrightnessMode) {
                logging.Logger.getInstance().log(TAG, "canChangeBrightness current is automatic mode");
                return false;
            }
        } catch (Settings.SettingNotFoundException e) {
            logging.Logger.getInstance().log(TAG, "canChangeBrightness SettingNotFoundException");
            return false;
        }
        return true;
    }

    /**
     * @return 获取当前屏幕亮度值,如果获取异常，则为-1
     */
    public int getCurrentBrightness() {
        if (context == null) {
            logging.Logger.getInstance().log(TAG, "getCurrentBrightness null context");
            return VALUE_WRONG;
        }
        int currentLevelBrightness = VALUE_WRONG;
        try {
            // The value read here is on the 0-255 scale that the MAX/MIN constants and the step of
            // 10 assume.
            currentLevelBrightness = android.provider.Settings.System.getInt(context.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            logging.Logger.getInstance().log(TAG, "getCurrentBrightness SettingNotFoundException");
        }
        return currentLevelBrightness;
    }

    /**
     * 屏幕亮度调大
     *
     * @return 是否调节成功
     */
    public boolean brightnessUp() {
        if (!canChangeBrightness()) {
            return false;
        }
        // Fetched after canChangeBrightness, so a -1 here means only that the setting could not be
        // read.
        final int currentBrightnessValue = getCurrentBrightness();
        if (currentBrightnessValue == VALUE_WRONG) {
            return false;
        }
        //step为10
        final int step = 10;
        int newBrightnessValue = currentBrightnessValue + step;
        // Clamp to 255, e.g. 250 + 10 = 260 becomes 255.
        if (newBrightnessValue > MAX_BRIGHTNESS) {
            newBrightnessValue = MAX_BRIGHTNESS;
        }
        final ContentResolver resolver = context.getContentResolver();
        return android.provider.Settings.System.putInt(resolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, newBrightnessValue);
    }

    /**
     * 屏幕亮度调小
     *
     * @return 是否调节成功
     */
    public boolean brightnessDown() {
        if (!canChangeBrightness()) {
            return false;
        }

        final int currentBrightnessValue = getCurrentBrightness();
        if (currentBrightnessValue == VALUE_WRONG) {
            return false;
        }
        //step为10
        final int step = 10;
        int newBrightnessValue = currentBrightnessValue - step;
        // Clamp to 0, e.g. 5 - 10 = -5 becomes 0.
        if (newBrightnessValue < MIN_BRIGHTNESS) {
            newBrightnessValue = MIN_BRIGHTNESS;
        }
        final ContentResolver resolver = context.getContentResolver();
        return android.provider.Settings.System.putInt(resolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, newBrightnessValue);
    }

    /**
     * 设置系统屏幕亮度最大值
     *
     * @return true：表示设置成功;false:表示设置失败
     */
    public boolean setBrightnessMax() {
        if (!canChangeBrightness()) {
            return false;
        }
        // canChangeBrightness has already confirmed the context is non-null.
        final ContentResolver resolver = context.getContentResolver();
        return android.provider.Settings.System.putInt(resolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, MAX_BRIGHTNESS);
    }

    /**
     * 设置系统屏幕亮度最小值
     *
     * @return true：表示设置成功;false:表示设置失败
     */
    public boolean setBrightnessMin() {
        if (!canChangeBrightness()) {
            return false;
        }
        final ContentResolver resolver = context.getContentResolver();
        return android.provider.Settings.System.putInt(resolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, MIN_BRIGHTNESS);
    }
}
