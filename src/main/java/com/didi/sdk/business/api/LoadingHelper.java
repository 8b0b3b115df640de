package com.didi.sdk.business.api;

/** Shows and hides the app's loading dialog on the activity in front. */
public final class LoadingHelper {

    private static final LoadingHelper INSTANCE = new LoadingHelper();

    private LoadingHelper() {
    }

    public static LoadingHelper getInstance() {
        return INSTANCE;
    }

    public void showLoading() {
        Loadings.show(null, null, false, 0, null);
    }

    public void hideLoading() {
        Loadings.hide();
    }
}
