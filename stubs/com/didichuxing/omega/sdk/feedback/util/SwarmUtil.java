// Stand-in for the analytics SDK's feedback helper: the running application, as the app's context holder knows it.
package com.didichuxing.omega.sdk.feedback.util;

import android.app.Application;

import com.didi.sdk.business.api.AppContextProvider;

public final class SwarmUtil {
    private SwarmUtil() {
    }

    public static Application getApplication() {
        return (Application) AppContextProvider.getInstance().getAppContext();
    }
}
