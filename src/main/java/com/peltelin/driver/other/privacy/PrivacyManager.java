package com.peltelin.driver.other.privacy;

import android.content.Context;

import com.didi.sdk.business.api.ApiContext;

/** Whether the driver has accepted the privacy agreement, as kept in the "privacy" preferences. */
public final class PrivacyManager {

    public static final String PREFS = "privacy";
    public static final String KEY_ACCEPTED = "privacy_accepted";

    private static final PrivacyManager INSTANCE = new PrivacyManager();

    private PrivacyManager() {
    }

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    /** False until the acceptance has been recorded. */
    public boolean isPrivacyAccepted() {
        Context context = ApiContext.getContext();
        return context != null && context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_ACCEPTED, false);
    }

    /** Records that the driver has accepted (signed) the privacy agreement. */
    public void setPrivacyAccepted(boolean accepted) {
        Context context = ApiContext.getContext();
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putBoolean(KEY_ACCEPTED, accepted).apply();
        }
    }
}
