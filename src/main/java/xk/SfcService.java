package xk;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Marked for the service loader, so an implementation is found at runtime rather than linked
 * directly.
 */
@serviceapi.ServiceApi
public interface SfcService {

    interface SfcActions {
        String ACTION_PICK_PASSENGER_AGAIN_CONFIRM = "action_pick_passenger_again_confirm";
    }

    Fragment getFragment();

    void openPage(Context context, String pageId, String params);

    sfcmodel.SessionInfo getSessionInfo();

    void openDialog(Context context, String params);

    void release();
}
