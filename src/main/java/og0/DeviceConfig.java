package og0;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.didi.sdk.business.api.BusinessContext;

/** What the device allows the speech engines. */
public final class DeviceConfig {

    private DeviceConfig() {
    }

    /** True when the app may not record (no microphone permission): audio must then be fed in. */
    public static boolean isMicDisabled() {
        Context context = BusinessContext.getInstance().getAppContext();
        return context == null
                || context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
    }
}
