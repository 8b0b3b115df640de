package com.didi.sdk.foundation.tools;

import com.didi.sdk.business.api.PreferenceFactory;

/**
 * Permission prompt records kept in the "permission_storage_control" store, which the
 * notification permission prompt also uses.
 */
public final class PermissionTools {

    public static final String STORE = "permission_storage_control";
    public static final String KEY_NOTIFICATION_GUIDE_SHOWN = "notification_guide_shown";

    private PermissionTools() {
    }

    /** True once a notification permission guide was recorded as shown; false while none was. */
    public static boolean isNotificationGuideShown() {
        return PreferenceFactory.getInstance().getPreference(STORE)
                .getBoolean(KEY_NOTIFICATION_GUIDE_SHOWN, false);
    }
}
