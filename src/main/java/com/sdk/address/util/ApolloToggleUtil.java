package com.sdk.address.util;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class ApolloToggleUtil {

    public static final float DEFAULT_MAP_LEVEL = 17.0f;
    public static final String NORMAL_MAP_LEVEL_KEY = "normal_maplevel";

    public static final String DROPOFF_ENTRANCE_WAYPOINT_TOGGLE = "map_dropoff_confirm_entrance_waypoint";

    // toggle：开关
    public static final String RECSUG_CACHE_TOGGLE = "gray_map_use_recsug_cache";
    // 城市一级页面推荐上下车点缓存城市数
    public static final String CITY_SAVED_COUNT_KEY = "citysavedcount";
    public static int cityCountDefault = 3;

    // sug请求的失败次数
    public static final String SUG_FAIL_COUNT_KEY = "sugfailcount";

    public static int SUG_FAIL_COUNT_DEFAULT = 3;

    // 确认起点页地图level的toggle
    public static final String CONFIRM_START_TOGGLE = "map_confirmstart_bestview_maplevel_android";

    public static int getSugFailCount() {
        // 配置的值
        int apolloCount = SUG_FAIL_COUNT_DEFAULT;

        // Reads the count through the recsug cache toggle; when that toggle is off, the default of
        // 3 is returned.
        final IToggle toggle = Apollo.getToggle("gray_map_use_recsug_cache");
        if (toggle.allow()) {
            final Object value = toggle.getExperiment().getParam(SUG_FAIL_COUNT_KEY, SUG_FAIL_COUNT_DEFAULT);
            // The cast assumes the experiment param is an Integer. Any other boxed type throws
            // ClassCastException.
            apolloCount = (int)value;
        }
        return apolloCount;
    }

    /**
     * 获取确认起点页的地图level
     */
    public static float getConfirmStartMapLevel() {
        final IToggle toggle = Apollo.getToggle(CONFIRM_START_TOGGLE);
        //配置的值
        if (toggle.allow()) {
            final Object value = toggle.getExperiment().getParam(NORMAL_MAP_LEVEL_KEY, DEFAULT_MAP_LEVEL);

            // The cast assumes the param is stored as a Float. An integer-valued param such as 17
            // would fail this cast.
            return (float) value;
        }
        return DEFAULT_MAP_LEVEL;
    }

    /**
     * 获取 是否显示推荐上车点的开关
     */
    public static boolean isRecSugShowEnabled() {
        // The recommendation display depends only on whether the toggle allows, with no experiment
        // params read.
        boolean isEnabled = false;

        final IToggle toggle = Apollo.getToggle("gray_map_assistant_recshow");
        if (toggle.allow()) {
            isEnabled = true;
        }

        return isEnabled;
    }

    /**
     * 城市一级页面推荐上下车点缓存城市数
     */
    public static int getCitySavedCount() {
        // 配置的值
        int apolloCount = cityCountDefault;

        final IToggle toggle = Apollo.getToggle(RECSUG_CACHE_TOGGLE);
        if (toggle.allow()) {
            // The param shares the recsug cache toggle with the sug fail count, so switching that
            // toggle changes both values.
            final Object value = toggle.getExperiment().getParam(CITY_SAVED_COUNT_KEY, cityCountDefault);
            apolloCount = (int)value;
        }
        return apolloCount;
    }

    public static boolean isRecSugCacheEnabled() {
        // The toggle is fetched but its result is ignored. This method always returns true.
        Apollo.getToggle(RECSUG_CACHE_TOGGLE);
        // 缓存推荐上，下车点始终开启
        return true;
    }

    /**
     * 是否展示logo view
     */
    public static boolean isLogoViewEnabled(){
        final IToggle pRec = Apollo.getToggle("gray_map_logo_view");
        if (pRec.allow()) {
            return true;
        }
        return false;
    }

    /**
     * 获取NA 新老Dropoff Confirm页是否使用新页面
     */
    public static boolean isNewDropoffConfirmEnabled() {
        boolean isNew = false;
        IToggle pRec = Apollo.getToggle("wyc_old_and_new_dropoff_confirm_NA_switch");
        if (pRec.allow()) {
            // Only a param value of exactly 1 selects the new page. A missing param falls back to
            // 0, which keeps the old page.
            Integer isNewToggle = pRec.getExperiment().getParam("is_new", 0);
            isNew = (isNewToggle.intValue() == 1);
        }
        return isNew;
    }

    /**
     * 判断结束点拖拽是否使用新版
     */
    public static boolean isEndDragMapEnabled() {
      return Apollo.getToggle("native_map_end_drag_map").allow();
    }
}
