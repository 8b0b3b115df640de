package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppHolder;

/**
 * The driver's settings for orders in service, kept in the prefs "serving_settings". Trip audio
 * recording is on unless the driver turned it off.
 */
public final class ServingSettings {

    public static final String PREFS = "serving_settings";
    public static final String KEY_RECORD_ENABLED = "record_enabled";

    private static final ServingSettings INSTANCE = new ServingSettings();

    private ServingSettings() {
    }

    public static ServingSettings getInstance() {
        return INSTANCE;
    }

    public boolean isRecordEnabled() {
        SharedPreferences prefs = prefs();
        return prefs == null || prefs.getBoolean(KEY_RECORD_ENABLED, true);
    }

    public void setRecordEnabled(boolean enabled) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_RECORD_ENABLED, enabled).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = AppHolder.getInstance().getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
