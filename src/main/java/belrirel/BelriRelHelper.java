package belrirel;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import device.DeviceInfo;

/**
 * 地图选择
 */

public class BelriRelHelper {

    public static final String VENDOR_TENCENT = "tencent";
    public static final String VENDOR_DIDI = "didi";

    public static final String PKG_PSNGER = "com.sdu.didi.psnger";
    public static final String PKG_GSUI = "com.sdu.didi.gsui";
    public static final String PKG_GSUI_TW = "com.sdu.didi.gsui.tw";
    public static final String PKG_GSUI_JP = "com.sdu.didi.gsui.jp";
    public static final String PKG_GSUI_HK = "com.sdu.didi.gsui.hk";
    public static final String PKG_SOFA = "com.didichuxing.provider";
    public static final String PKG_APP99_PAX = "com.app99.pax";
    public static final String PKG_APP99_DRIVER = "com.app99.driver";
    public static final String MAPROUTER_DEMO = "com.didichuxing.map.maprouter.demo";
    public static final String PKG_MAPROUTER_DEMO_TW = "com.didichuxing.map.maprouter.demo.tw";
    public static final String PKG_MAPROUTER_DEMO_JP = "com.didichuxing.map.maprouter.demo.jp";
    public static final String PKG_MAPROUTER_DEMO_HK = "com.didichuxing.map.maprouter.demo.hk";
    public static final String PKG_MAPROUTER_DEMO_GLOBAL = "com.didichuxing.map.maprouter.demo.global";
    public static final String PKG_DRIVER_GLOBAL = "com.didiglobal.driver";
    public static final String PKG_DRIVER_GLOBAL_AU = "com.didiglobal.driver.au";
    public static final String DIDI_GLOBAL = "didiglobal";
    public static final String PKG_SHARE_TRACK = "com.didi.sharetrack";

    public static final String TOGGLE_PSGER_NEW_MAPTYPE = "didimap_android_psger_new_maptype_toggle";
    public static final String TOGGLE_PASSENGER_MAPTYPE = "didimap_android_passenger_maptype_toggle";
    public static final String TOGGLE_SOFA_DRIVER_DIDI_MAP = "sofa_driver_didi_map";
    public static final String TOGGLE_NEW_MAP_TYPE = "didimap_android_new_map_type_toggle";
    public static final String TOGGLE_HWI_NAVI_FEATURE = "didimap_android_hwi_navi_feature_toggle";
    public static final String TOGGLE_HWI_NAVI_BOBAO = "didimap_android_hwi_navi_bobao_toggle";
    public static final String TOGGLE_HAWAII_GOOGLE_TILE = "hawaii_show_google_tile_toggle";
    public static final String TOGGLE_MAP_TYPE = "didimap_android_map_type_toggle";
    public static final String MAP_TYPE_KEY = "map_type";

    public static final String NAVI_FEATURE_KEY = "NAVI_FEATURE";

    /**
     * 根据当前应用包名选择地图供应商
     *
     * @param vendor
     * @param context
     * @return MapVendor
     */
    public static MapVendor resolveVendor(MapVendor vendor, Context context) {
        // 获取当前context所在应用的包名
        String pkg = context != null && context.getApplicationContext() != null ? DeviceInfo.getPackageNameFor(context.getApplicationContext()) : "";
        // Passenger app uses Google only when asked for; every other request, including DMAP_ONLY,
        // maps to DIDI.
        if (pkg.equals(PKG_PSNGER)) {
            if (vendor == MapVendor.GOOGLE) {
                return MapVendor.GOOGLE;
            } else if (vendor == MapVendor.DMAP_ONLY) {
                return MapVendor.DIDI;
            } else {
                return MapVendor.DIDI;
            }
        }

        if (pkg.equals(PKG_GSUI)) {
            // Driver app follows the remote toggle: TENCENT when on, DIDI otherwise.
            IToggle pgMapType = Apollo.getToggle(TOGGLE_NEW_MAP_TYPE);
            if (pgMapType.allow()) {
                return MapVendor.TENCENT;
            }
            return MapVendor.DIDI;
        }
        // With the toggle off, the sofa package falls through to the remaining checks and ends at
        // the caller's vendor or DIDI.
        if (PKG_SOFA.equals(pkg)) {
            IToggle toggle = Apollo.getToggle(TOGGLE_SOFA_DRIVER_DIDI_MAP);
            boolean on = toggle.allow();
            if (on) {
                // 使用didi地图
                return MapVendor.DIDI;
            }
        } else {
            // These two apps always use Google here, unless they are the sofa package.
            if (PKG_APP99_PAX.equals(pkg)) {
                // 非sofa场景下，使用gmap
                return MapVendor.GOOGLE;
            }
            if (PKG_APP99_DRIVER.equals(pkg)) {
                // 非sofa场景下，使用gmap
                return MapVendor.GOOGLE;
            }
        }
        if (pkg.equals(PKG_GSUI_TW)) {
            return MapVendor.GOOGLE;
        }

        // MAPROUTER_DEMO 样例应用
        if (pkg.equals(MAPROUTER_DEMO)) {
            return MapVendor.DIDI;
        }

        if (pkg.equals(PKG_GSUI_JP)) {
            return MapVendor.GOOGLE;
        }

        if (pkg.equals(PKG_GSUI_HK)) {
            return MapVendor.DIDI;
        }

        // Never reached for this package, since the same check above already returned DIDI.
        if (pkg.equals(MAPROUTER_DEMO)) {
            return MapVendor.DIDI;
        }

        if (pkg.equals(PKG_MAPROUTER_DEMO_TW)) {
            return MapVendor.GOOGLE;
        }

        if (pkg.equals(PKG_MAPROUTER_DEMO_JP)) {
            return MapVendor.GOOGLE;
        }

        if (pkg.equals(PKG_MAPROUTER_DEMO_HK)) {
            return MapVendor.DIDI;
        }

        if (pkg.equals(PKG_DRIVER_GLOBAL)) {
            return MapVendor.GOOGLE;
        }

        if (pkg.equals(PKG_MAPROUTER_DEMO_GLOBAL)) {
            return MapVendor.GOOGLE;
        }

        if (pkg.equals(PKG_DRIVER_GLOBAL_AU)) {
            return MapVendor.GOOGLE;
        }

        // True only when pkg is a proper substring of this constant starting after its first
        // character; an empty pkg gives 0 and does not match.
        if (DIDI_GLOBAL.indexOf(pkg) > 0) {
            return MapVendor.GOOGLE;
        }

        // 分享行程
        if (PKG_SHARE_TRACK.equals(pkg)) {
            return MapVendor.DIDI;
        }

        // Packages not listed keep the requested vendor, with DIDI when none is given.
        return vendor == null ? MapVendor.DIDI : vendor;
    }

    /**
     * Only the passenger app can enable Google tiles; a null context or any other package gives
     * false.
     */
    public static boolean isGoogleTileEnabled(Context context) {
        boolean isPsnger = false;
        if (context == null) {
            return isPsnger;
        }

        // 获取当前context所在应用的包名
        String pkg = context.getApplicationContext() != null ? DeviceInfo.getPackageNameFor(context.getApplicationContext()) : "";

        if (pkg.equals(PKG_PSNGER)) {
            // 是否展示谷歌地图的底图
            isPsnger = Apollo
                    .getToggle(
                            TOGGLE_HAWAII_GOOGLE_TILE,
                            true)
                    .allow();
        }

        return isPsnger;
    }

    /**
     * HWI 导航特性的灰度配置
     *
     * @return
     */
    public static String getNaviFeature() {
        // Returns an empty string when the toggle is off or the key is not in its payload.
        IToggle toggle = Apollo.getToggle(TOGGLE_HWI_NAVI_FEATURE);
        // 是否命中灰度, toggle打开此方法才有值
        if (toggle.allow()) {
            // 自定义载荷
            return toggle.getExperiment().getParam(NAVI_FEATURE_KEY, "");
        }
        return "";
    }

    public static boolean isMapTypeEnabled() {
        IToggle pgMapType = Apollo.getToggle(TOGGLE_MAP_TYPE);
        return pgMapType.allow();
    }

    /**
     * Always true, with no toggle or context consulted.
     */
    public static boolean isEnabled() {
        return true;
    }


}
