package vg;

public final class AppInfo {
    /**
     * A fixed string; getAppId always returns this value.
     */
    public static final String APP_ID = "2010000001";

    public static String getAppId() {
        return APP_ID;
    }
}
