package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

/**
 * Going online reports the driver's position, so it needs the fine location permission: checked
 * before the start-off request; when it is missing the current screen asks for it.
 */
public final class OnlinePermissionChecker {

    public static final int REQUEST_CODE = 0x4f4e;

    private static final OnlinePermissionChecker INSTANCE = new OnlinePermissionChecker();

    private OnlinePermissionChecker() {
    }

    public static OnlinePermissionChecker getInstance() {
        return INSTANCE;
    }

    public boolean canGoOnline() {
        Context context = AppContextProvider.getInstance().getAppContext();
        return context != null && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public String getDeniedMessage() {
        return AppContextProvider.getInstance().getAppContext().getString(R.string.hh_online_location_permission_denied);
    }

    public void onDenied() {
        Activity activity = BaseRawActivity.getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
        }
    }
}
