// Stand-in for the map settings SDK's check of installed navigation apps (through the PackageManager).
package com.didi.map.setting.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class NaviAppChecker {
    public static final String AMAP = "com.autonavi.minimap";
    public static final String BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String AMAP_NAVI = "com.autonavi.xmgd.navigator";
    public static final String BAIDU_NAVI = "com.baidu.navi";
    static final String[] THIRD_NAVI = {AMAP, BAIDU_MAP, AMAP_NAVI, BAIDU_NAVI};

    private NaviAppChecker() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAmapInstalled(Context context) { return isInstalled(context, AMAP); }

    public static boolean isBaiduMapInstalled(Context context) { return isInstalled(context, BAIDU_MAP); }

    public static boolean isAmapNaviInstalled(Context context) { return isInstalled(context, AMAP_NAVI); }

    /** The package names of the third-party navigation apps that are installed. */
    public static List<String> getThirdNaviIconWithInstalled(Context context) {
        List<String> installed = new ArrayList<>();
        for (String p : THIRD_NAVI) {
            if (isInstalled(context, p)) {
                installed.add(p);
            }
        }
        return installed;
    }
}
