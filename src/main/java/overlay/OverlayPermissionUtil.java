package overlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** The "draw over other apps" permission: its state and the app's own settings page. */
public final class OverlayPermissionUtil {

    private OverlayPermissionUtil() {
    }

    public static boolean canDrawOverlays(Context context) {
        return context != null && Settings.canDrawOverlays(context);
    }

    /** Opens the app's details page in system settings; false when no activity can show it. */
    public static boolean openSettingsPage(Activity activity) {
        if (activity == null) {
            return false;
        }
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
