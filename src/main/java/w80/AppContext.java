package w80;

import android.content.Context;

import com.didi.sdk.business.api.AppHolder;

/** The application context for the brand configuration. */
public final class AppContext {

    private AppContext() {
    }

    public static Context getContext() {
        return AppHolder.getInstance().getAppContext();
    }
}
