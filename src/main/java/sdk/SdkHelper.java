package sdk;

import android.content.Context;

import z1.GreatWallUrls;

/** The safety SDK's context, strings and addresses on the security host. */
public final class SdkHelper {
    private SdkHelper() {
    }

    public static Context getContext() {
        return com.peltelin.driver.app.HHDriverApplication.getInstance();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    /** The path on the security host, e.g. "sec/risk-gateway/common/x" under https://security.example/. */
    public static String buildUrl(String path) {
        String host = GreatWallUrls.getHost();
        return host.endsWith("/") ? host + path : host + "/" + path;
    }
}
