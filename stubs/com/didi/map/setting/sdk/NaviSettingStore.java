// Stand-in for the map settings SDK's navigation choice store: the navigation app the driver chose (a package
// name, or "local" for the app's own navigation), in general and for orders, kept in preferences.
package com.didi.map.setting.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class NaviSettingStore {
    public static final String LOCAL = "local";
    static final String FILE = "map_setting_navi";
    static final String KEY_NAVI_TYPE = "navi_type";
    static final String KEY_ORDER_NAVI_TYPE = "order_navi_type";

    private static volatile NaviSettingStore instance;
    private final SharedPreferences prefs;

    private NaviSettingStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static NaviSettingStore getInstance(Context context) {
        if (instance == null) {
            synchronized (NaviSettingStore.class) {
                if (instance == null) instance = new NaviSettingStore(context);
            }
        }
        return instance;
    }

    /** "" when the driver chose nothing. */
    public String getNaviType() { return prefs.getString(KEY_NAVI_TYPE, ""); }

    public void setNaviType(String type) { prefs.edit().putString(KEY_NAVI_TYPE, type).apply(); }

    /** "" when no choice was made for orders. */
    public String getOrderNaviType() { return prefs.getString(KEY_ORDER_NAVI_TYPE, ""); }

    public void setOrderNaviType(String type) { prefs.edit().putString(KEY_ORDER_NAVI_TYPE, type).apply(); }

    /** Without a choice every driver navigates in the app. */
    public String getDefaultNaviType(String driverId) { return LOCAL; }
}
