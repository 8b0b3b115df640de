package f00;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.Window;
import android.view.WindowManager;

import com.peltelin.driver.util.SystemServiceHelper;

import s40.DeviceInfo;

public class VolumeUtil {
    @Deprecated
    public static String getDeviceTag() {
        return DeviceInfo.getDeviceTag();
    }

    // Stream 3 is AudioManager.STREAM_MUSIC
    public static void setMusicVolume(Context context, int volume) {
        ((AudioManager) SystemServiceHelper.getSystemService(context, "audio")).setStreamVolume(3, volume, 0);
    }

    public static int getMusicVolume(Context context) {
        return ((AudioManager) SystemServiceHelper.getSystemService(context, "audio")).getStreamVolume(3);
    }

    public static int getMaxMusicVolume(Context context) {
        return ((AudioManager) SystemServiceHelper.getSystemService(context, "audio")).getStreamMaxVolume(3);
    }

    /**
     * Raises music volume to half of its maximum only when it is below that; with integer
     * division, a maximum of 15 gives a floor of 7.
     */
    public static void ensureMinimumVolume(Context context) {
        int maxMusicVolume = getMaxMusicVolume(context);
        int musicVolume = getMusicVolume(context);
        // A louder current volume is never lowered.
        if (musicVolume < maxMusicVolume / 2) {
            setMusicVolume(context, maxMusicVolume / 2);
        }
    }

    public static void setScreenBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 restores the system brightness setting instead of a window override.
        if (brightness == -1) {
            attributes.screenBrightness = -1.0f;
        } else {
            // Zero and negative values other than -1 become 1, since 0 can turn the screen fully
            // dark; 255 maps to full brightness 1.0, and values above 255 are not clamped.
            if (brightness <= 0) {
                brightness = 1;
            }
            attributes.screenBrightness = ((float) brightness) / 255.0f;
        }
        window.setAttributes(attributes);
    }
}
