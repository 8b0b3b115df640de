package v0;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.didi.sdk.business.api.BusinessContext;

/** Whether the running app is a debug build (debuggable). */
public final class BuildUtil {

    private BuildUtil() {
    }

    public static boolean isDebug() {
        Application app = BusinessContext.getInstance().getApplication();
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
