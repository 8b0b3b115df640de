package navi;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

public class NaviToggles {

    public static final String apolloGroupName = "MapNavApollo";


    /**
     * This always returns true, because isCustomStatusBarAllowed() does.
     */
    public static boolean isDefaultEnabled() {
        return isCustomStatusBarAllowed();
    }

    /**
     * 一键上报开关
     */
    public static final String oneKeyReportControlToggle = "bts_navi_one_key_report_control";

    public static boolean isOneKeyReportControlEnabled() {
        IToggle toggle = Apollo.getToggle(oneKeyReportControlToggle);
        return toggle.allow();
    }

    /**
     * 昼夜切换时间配置项
     */
    public static final String dayNightChangeTimeToggle = "map_navi_hmi_day_night_changetime";

    /**
     * 是否开启昼夜变化
     */
    public static boolean isDayNightChangeEnabled() {
        IToggle toggle = Apollo.getToggle(dayNightChangeTimeToggle);
        return toggle.allow();
    }

    /**
     * 获取夜晚开始时间  日落时间
     */
    public static String getSunsetTime() {
        // Uses the same toggle as isDayNightChangeEnabled. "10" is returned both when the toggle
        // is off and when the key is missing.
        IToggle sunsetToggle = Apollo.getToggle(dayNightChangeTimeToggle);
        String sunsetTime = "10";
        if (sunsetToggle.allow()) {
            IExperiment experiment = sunsetToggle.getExperiment();
            sunsetTime = experiment.getParam("sunset_time", "10");
        }
        return sunsetTime;
    }

    /**
     * 获取早晨开始时间 日出时间
     */
    public static String getSunriseTime() {
        IToggle sunriseToggle = Apollo.getToggle(dayNightChangeTimeToggle);
        // Shares its toggle and the "10" fallback with getSunsetTime.
        String sunriseTime = "10";
        if (sunriseToggle.allow()) {
            IExperiment experiment = sunriseToggle.getExperiment();
            sunriseTime = experiment.getParam("sunrise_time", "10");
        }
        return sunriseTime;
    }

    public static boolean isCustomStatusBarAllowed() {
        return true;
    }


    /**
     * 自绘制状态栏
     */
    private static final String customStatusBarToggle = "hawaii_navi_hmi_status_bar";

    public static boolean isShowCustomStatusBar() {
        // 为 true 时直接不显示自绘制状态栏
        if (isCustomStatusBarAllowed()) {
            return false;
        }
        boolean showSelfDesign = false;
        // Any exception while reading the toggle is logged and the result stays false.
        try {
            IToggle statusBarToggle = Apollo.getToggle(customStatusBarToggle);
            if (statusBarToggle != null) {
                if (statusBarToggle.allow()) {
                    // Only a value of exactly 1 turns the custom status bar on. A missing key
                    // reads as 0.
                    showSelfDesign = statusBarToggle.getExperiment().getParam("show_self_design", 0) == 1;
                }
            }
        } catch (Exception e) {
            NavLog.info("ApolloControl", "isShowCustomStatusBar e:" + e.toString());
        }
        NavLog.info("ApolloControl", "isShowCustomStatusBar:" + showSelfDesign);
        return showSelfDesign;
    }

    /**
     * 地图渲染裁剪开关
     */
    private static final String mapRenderClipToggle = "hawaii_ios_map_render_clip_control";

    public static boolean isRenderClipEnabled() {
        IToggle toggle = Apollo.getToggle(mapRenderClipToggle);
        if (toggle.allow()) {
            // The flag is read as a string, so only "1" enables clipping. A missing key gives "0".
            String isEnable = toggle.getExperiment().getParam("isEnable", "0");
            return isEnable.equals("1");
        }
        return false;
    }


    // 文字播报速率
    public static final int defaultOneWordCostTime = 270;
    private static final String voiceSpeedToggle = "Hawaii_voice_sdk_speed";

    public static int getOneWordCostTime() {
        IToggle toggle = Apollo.getToggle(voiceSpeedToggle);
        if (toggle.allow()) {
            // The value is the per-word cost from the experiment. The default 270 applies when the
            // toggle is off or the key is missing.
            return toggle.getExperiment().getParam("oneWordCostTime", defaultOneWordCostTime);
        }
        return defaultOneWordCostTime;
    }

    /**
     * 地图LOGO灰度
     */
    private static final String grayMapLogoToggle = "gray_map_logo_view";

    public static boolean isGrayMapLogoViewEnabled() {
        IToggle toggle = Apollo.getToggle(grayMapLogoToggle);
        return toggle.allow();
    }

    public static boolean isNavTtsToastShow() {
        IToggle toggle = Apollo.getToggle("nav_tts_toast_show");
        return toggle.allow();
    }

    private static final String activateControlToggle = "gray_navi_enlargeimg_show_sampling";

    public static boolean isEnlargeImgShowSampling() {
        IToggle toggle = Apollo.getToggle(activateControlToggle);
        return toggle.allow();
    }

    private static final String grayOverspeedToggle = "gray_map_navi_overspeed";

    public static boolean isGrayOverspeed() {
        IToggle toggle = Apollo.getToggle(grayOverspeedToggle);
        return toggle.allow();
    }

    private static final String grayGetCurrentLocationNewToggle = "get_current_location_new";

    public static boolean isGetCurrentLocationNewEnabled() {
        IToggle toggle = Apollo.getToggle(grayGetCurrentLocationNewToggle);
        return toggle.allow();
    }

    private static final String navUsePoiIdToggle = "nav_use_poi_id";

    public static boolean isUsePoiId() {
        IToggle toggle = Apollo.getToggle(navUsePoiIdToggle);
        // This check, unlike most here, tolerates a null toggle and returns false.
        return toggle != null && toggle.allow();
    }

    public static int getCurrentLocationTime() {
        // 30 is used when the toggle is off, the experiment is null, or "time" is missing.
        int animTime = 30;

        IToggle toggle = Apollo.getToggle(grayGetCurrentLocationNewToggle);

        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            if (experiment != null) {
                animTime = experiment.getParam("time", 30);
            }
        }
        return animTime;
    }


    public static boolean isDriverEtaOptimize() {
        IToggle toggle = Apollo.getToggle("didi_map_app_driver_eta_optimize");

        return toggle.allow();
    }

    public static boolean isDriverMultiRouteEnhanced() {
        IToggle toggle = Apollo.getToggle("driver_version_map_multi_route_enhance");
        boolean hanceShow = false;
        if (toggle.allow()) {
            // The parameter is read with getString rather than getParam, and is enabled only
            // when it equals "1".
            hanceShow = "1".equals(toggle.getExperiment().getString("param_1", "0"));
        }
        return hanceShow;
    }

    /**
     * 获取按钮切换间隔时间
     */
    public static int getAvoidJamBtnSwtime() {
        // getAvoidJamBtnSwtime and getTimerPosition read the same experiment. Their fallbacks are
        // 0 and 1.
        IToggle toggle = Apollo.getToggle("navi_first_route_avoidjam_btn_exp");
        if (toggle.allow()) {
            return toggle.getExperiment().getParam("btn_swtime", 0);
        }
        return 0;
    }

    /**
     * 获取按钮展现位置
     */
    public static int getTimerPosition() {
        IToggle toggle = Apollo.getToggle("navi_first_route_avoidjam_btn_exp");
        if (toggle.allow()) {
            return toggle.getExperiment().getParam("timer_position", 1);
        }
        return 1;
    }

    /**
     * 偏航逆行提示开关
     */

    public static boolean isYawRetrogradeTipsEnabled() {

        IToggle toggle = Apollo.getToggle("map_navi_yaw_retrograde");
        if (toggle.allow()) {
            return toggle.getExperiment().getParam("tips_enable", 0) == 1;
        }
        return false;
    }

    public static boolean isShowSpeedMaskAnim() {
        IToggle toggle = Apollo.getToggle("android_nav_speed_control");
        if (toggle.allow()) {
            return toggle.getExperiment().getParam("show_mask_anim", 0) == 1;
        }
        return false;
    }

    public static boolean isNavResetCkEnabled() {
        IToggle toggle = Apollo.getToggle("map_nav_reset_ck_apollo");
        return toggle.allow();
    }

    public static boolean isRouteDeviationPopupEnabled() {
        IToggle toggle = Apollo.getToggle("map_route_devi_pop");
        if (toggle.allow()) {
            String deviPopup = toggle.getExperiment().getParam("devi_popup", "0");
            return deviPopup.equals("1");
        }
        return false;
    }

    public static boolean isAssistantShieldEnabled() {
        IToggle toggle = Apollo.getToggle("map_navi_hmi_didi_assistant_shield");
        if (toggle.allow()) {
            return toggle.getExperiment().getParam("is_enable", 0) == 1;
        }
        return false;
    }

    public static YawConfig getYawConfig() {
        YawConfig yawConfig = new YawConfig();
        // When the toggle is off or null, isAllow is false and every other field keeps its class
        // default.
        IToggle toggle = Apollo.getToggle("hw_navi_main_side_yaw_config");
        if (toggle != null && toggle.allow()) {
            yawConfig.isAllow = true;
            IExperiment experiment = toggle.getExperiment();
            // Each missing key keeps the YawConfig default passed in, for example 90 for
            // confidence1.
            yawConfig.confidence1 = experiment.getParam("confidence1", yawConfig.confidence1);
            yawConfig.confidence2 = experiment.getParam("confidence2", yawConfig.confidence2);
            yawConfig.tips_con1_toast = experiment.getParam("tips_con1_toast", yawConfig.tips_con1_toast);
            yawConfig.tips_con2_window = experiment.getParam("tips_con2_window", yawConfig.tips_con2_window);
            yawConfig.tips_con2_voice = experiment.getParam("tips_con2_voice", yawConfig.tips_con2_voice);
            // dia_version is read only when the main yaw toggle is on. Otherwise it stays 0.
            IToggle toggle1 = Apollo.getToggle("hw_navi_mm_config");
            if (toggle1 != null && toggle1.allow()) {
                yawConfig.dia_version = toggle1.getExperiment().getParam("dia_version", yawConfig.dia_version);
            }
        } else {
            yawConfig.isAllow = false;
        }
        return yawConfig;
    }

    /**
     * Defaults used when the experiment leaves a field unset. isAllow is always set by
     * getYawConfig.
     */
    public static class YawConfig {
        public boolean isAllow = true;
        public int confidence1 = 90;
        public int confidence2 = 75;
        public int tips_con1_toast = 1;
        public int tips_con2_window = 1;
        public int tips_con2_voice = 1;
        public int dia_version;

        @Override
        public String toString() {
            // dia_version is not included in this string.
            return "YawConfig isAllow:" + isAllow + ", con1:" + confidence1 + ", con2:" + confidence2 +
                    ", tips1:" + tips_con1_toast + ", tips2w:" + tips_con2_window + ", tips2v:" + tips_con2_voice;
        }
    }

    public static boolean isAlwaysAllowed() {
        return true;
    }

    public static boolean isNeverAllowed() {
        return false;
    }
}
