package base;

import android.app.Application;

/**
 * Static access to the application, kept by the business layer's
 * {@link com.didi.sdk.business.api.AppHolder}.
 */
public final class AppHolder {

    private AppHolder() {
    }

    public static Application getApplication() {
        return com.didi.sdk.business.api.AppHolder.getInstance().getApplication();
    }
}
