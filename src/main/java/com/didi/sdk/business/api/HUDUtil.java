package com.didi.sdk.business.api;

/** The global loading indicator: the app's loading dialog on the activity in front. */
public final class HUDUtil {

    private static final HUDUtil INSTANCE = new HUDUtil();

    private HUDUtil() {
    }

    public static HUDUtil getInstance() {
        return INSTANCE;
    }

    public void showGlobalLoading() {
        Loadings.show(null, null, false, 0, null);
    }

    public void hideGlobalLoading() {
        Loadings.hide();
    }
}
