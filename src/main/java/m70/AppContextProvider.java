package m70;

import android.content.Context;

/** The application context, for the pay SDK's requests made before FinPayApi is initialised. */
public final class AppContextProvider {
    private static final AppContextProvider INSTANCE = new AppContextProvider();

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return com.didi.sdk.tools.utils.ktx.AppContext.getContext();
    }
}
