package settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.business.core.setting.SettingsActivity;

/** Opens the settings screen. */
public final class SettingsRouter {

    private static final SettingsRouter INSTANCE = new SettingsRouter();

    private SettingsRouter() {
    }

    public static SettingsRouter getInstance() {
        return INSTANCE;
    }

    public void openSettings(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
