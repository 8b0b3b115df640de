package app;

import android.content.Context;

import com.didi.sdk.business.api.AppHolder;

/** The application context, as the application bound it at start. */
public final class AppContext {

    private AppContext() {
    }

    public static Context getContext() {
        return AppHolder.getInstance().getAppContext();
    }
}
