package notch;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

/**
 * Notch check from the system's own configuration: a device with a built-in display cutout
 * declares its path in the framework resource config_mainBuiltInDisplayCutout.
 */
public final class NotchHelper {

    private NotchHelper() {
    }

    public static boolean hasNotch(Context context) {
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        int id = res.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
        if (id == 0) {
            return false;
        }
        try {
            return !TextUtils.isEmpty(res.getString(id));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
