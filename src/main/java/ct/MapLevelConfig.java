package ct;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class MapLevelConfig {
    public static final float DEFAULT_CONFIRM_MAPLEVEL = 0.05f;
    public static final float DEFAULT_LEVEL_VAL = 17.0f;
    public static final float DEFAULT_MIN_MAPLEVEL = 14.0f;
    public static final float DEFAULT_NORMAL_MAPLEVEL = 18.0f;
    public static final String DISABLE_FIX_MOVE_MAP_TO_RGEO = "map_disable_fix_startbiz_move_map_to_rgeo";
    public static final String MIN_MAPLEVEL_WIDGET_KEY = "min_maplevel_widget";
    public static final String REMOVE_FENCE_BEFORE_REQUEST_KEY = "remove_fence_before_request";
    public static final String REMOVE_REGO_REPLACE_KEY = "remove_rego_replace";
    public static final String ROAM_FOLD_STRATEGY_KEY = "roam_mapPickUpTitle_foldStrategy";
    public static final String TAG = "hundredsixtyninelzbzc";
    public static final String CONFIRM_START_BESTVIEW_TOGGLE = "map_confirmstart_bestview_maplevel_android";
    public static final String MIN_MAPLEVEL_KEY = "min_maplevel";
    public static final String BUG_FIX_RESET_CONTROL_TOGGLE = "map_bug_fix_reset_control";
    public static final String NORMAL_MAPLEVEL_WIDGET_KEY = "normal_maplevel_widget";
    public static final String NORMAL_MAPLEVEL_KEY = "normal_maplevel";
    public static final String KF_HOMEPAGE_BESTVIEW_TOGGLE = "kf_homepage_bestview_maplevel_AB";
    public static final String HOMEPAGE_BESTVIEW_TOGGLE = "map_homepage_bestview_maplevel_android";

    public static boolean isDefaultEnabled() {
        return true;
    }

    public static boolean isRemoveRegoReplace() {
        // This reads the param without checking allow(). Only the value 1 turns the behaviour on.
        return Apollo.getToggle("map_bug_fix_reset_control").getExperiment().getParam("remove_rego_replace", 0).intValue() == 1;
    }

    /**
     * The rate is chosen by drag count: 0 uses max_range, 1 uses middle_range, and more than 1
     * uses min_range. A negative count, or a disabled toggle, keeps 0.05. Params are parsed from
     * strings, so a non-numeric value throws NumberFormatException.
     */
    public static float getAdsorbRate(int dragTime) {
        IToggle toggle = Apollo.getToggle("drag_map_5-1-0");
        float nearestRate = 0.05f;
        if (toggle.allow()) {
            if (dragTime == 0) {
                nearestRate = Float.parseFloat(toggle.getExperiment().getParam("max_range", "0.05"));
            } else if (dragTime == 1) {
                nearestRate = Float.parseFloat(toggle.getExperiment().getParam("middle_range", "0.05"));
            } else if (dragTime > 1) {
                nearestRate = Float.parseFloat(toggle.getExperiment().getParam("min_range", "0.05"));
            }
        }
        // This line calls allow() a second time only for the debug text.
        MapPoiUtils.logDebug(TAG, "getAdosorbRate-toggle.allow()=" + toggle.allow() + "--nearestRate=" + nearestRate + "--mapdragTimes=" + dragTime);
        return nearestRate;
    }

    /**
     * Falls back to 14 when the toggle is off or the param is absent.
     */
    public static float getKfHomepageMinLevel() {
        IToggle toggle = Apollo.getToggle("kf_homepage_bestview_maplevel_AB");
        if (toggle.allow()) {
            return toggle.getExperiment().getParam("min_maplevel", Float.valueOf(DEFAULT_MIN_MAPLEVEL)).floatValue();
        }
        return DEFAULT_MIN_MAPLEVEL;
    }

    /**
     * isDefault takes precedence over isGuideType and always reads "normal_maplevel". Every
     * fallback is 17.
     */
    public static float getHomepageNormalLevel(boolean isGuideType, boolean isDefault) {
        IToggle toggle = Apollo.getToggle("map_homepage_bestview_maplevel_android");
        if (toggle.allow()) {
            if (isDefault) {
                return toggle.getExperiment().getParam("normal_maplevel", Float.valueOf(DEFAULT_LEVEL_VAL)).floatValue();
            }
            String paramKey = "normal_maplevel";
            if (isGuideType) {
                paramKey = "normal_maplevel_widget";
            }
            return toggle.getExperiment().getParam(paramKey, Float.valueOf(DEFAULT_LEVEL_VAL)).floatValue();
        }
        return DEFAULT_LEVEL_VAL;
    }

    public static boolean isRemoveFenceBeforeRequest() {
        return Apollo.getToggle("map_bug_fix_reset_control").getExperiment().getParam("remove_fence_before_request", 0).intValue() == 1;
    }

    public static boolean isDistanceAdsorbAfterPoi() {
        return Apollo.getToggle("android_enable_distance_adsorb_after_poi").allow();
    }

    public static boolean isRoamFoldStrategyEnabled() {
        return Apollo.getToggle(ROAM_FOLD_STRATEGY_KEY).allow();
    }

    public static boolean isDisableFixMoveMapToRgeo() {
        return Apollo.getToggle("map_disable_fix_startbiz_move_map_to_rgeo").allow();
    }

    /**
     * Only "homepage" and "pickupconfirm" consult a toggle. Any other type, including null, or a
     * disabled toggle, gives 14.
     */
    public static float getMinMapLevel(String type, boolean isMultiBestView) {
        if ("homepage".equals(type)) {
            IToggle toggle = Apollo.getToggle("map_homepage_bestview_maplevel_android");
            if (toggle.allow()) {
                // Multi-best-view homepages read the widget key instead.
                return toggle.getExperiment().getParam(isMultiBestView ? MIN_MAPLEVEL_WIDGET_KEY : "min_maplevel", Float.valueOf(DEFAULT_MIN_MAPLEVEL)).floatValue();
            }
        } else if ("pickupconfirm".equals(type)) {
            IToggle toggle = Apollo.getToggle("map_confirmstart_bestview_maplevel_android");
            if (toggle.allow()) {
                return toggle.getExperiment().getParam("min_maplevel", Float.valueOf(DEFAULT_MIN_MAPLEVEL)).floatValue();
            }
        }
        return DEFAULT_MIN_MAPLEVEL;
    }

    /**
     * Falls back to 18 when the toggle is off.
     */
    public static float getConfirmStartNormalLevel() {
        IToggle toggle = Apollo.getToggle("map_confirmstart_bestview_maplevel_android");
        if (toggle.allow()) {
            return toggle.getExperiment().getParam("normal_maplevel", Float.valueOf(DEFAULT_NORMAL_MAPLEVEL)).floatValue();
        }
        return DEFAULT_NORMAL_MAPLEVEL;
    }
}
