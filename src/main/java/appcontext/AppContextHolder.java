package appcontext;

import android.content.Context;

import com.didi.sdk.business.api.AppContextProvider;

/** The application context, as the app's context provider holds it. */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        return AppContextProvider.getInstance().getAppContext();
    }
}
