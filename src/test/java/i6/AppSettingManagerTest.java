package i6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;
import android.content.ContentResolver;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Voice commands on the device: media volume up, down, max and min; screen brightness in steps of
 * 10 within 0..255, only with the settings-write grant and not in automatic brightness mode.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingManagerTest {

    @Test
    public void volumeCommandsMoveTheMediaVolume() {
        AppSettingManager settings = new AppSettingManager(RuntimeEnvironment.getApplication());
        assertTrue(settings.setVolumeMax());
        int max = settings.getMaxVolume();
        assertEquals(max, settings.getCurrentVolume());
        assertTrue(settings.volumeDown());
        assertEquals(max - 1, settings.getCurrentVolume());
        assertTrue(settings.volumeUp());
        assertEquals(max, settings.getCurrentVolume());
        assertTrue(settings.setVolumeMin());
        assertEquals(0, settings.getCurrentVolume());
    }

    @Test
    public void brightnessStepsAreClampedAndNeedManualModeAndTheGrant() {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        AppSettingManager settings = new AppSettingManager(app);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 250);

        writeSettings(app, AppOpsManager.MODE_ERRORED);
        assertFalse(settings.brightnessUp());
        assertEquals(250, settings.getCurrentBrightness());

        writeSettings(app, AppOpsManager.MODE_ALLOWED);
        assertTrue(settings.brightnessUp());
        assertEquals(255, settings.getCurrentBrightness());
        assertTrue(settings.setBrightnessMin());
        assertTrue(settings.brightnessDown());
        assertEquals(0, settings.getCurrentBrightness());
        assertTrue(settings.brightnessUp());
        assertEquals(10, settings.getCurrentBrightness());

        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        assertFalse(settings.setBrightnessMax());
        assertEquals(10, settings.getCurrentBrightness());
    }

    /** The user's "modify system settings" grant for this app. */
    private static void writeSettings(Application app, int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }
}
