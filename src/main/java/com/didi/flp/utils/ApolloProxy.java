package com.didi.flp.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

/**
 * Wraps Apollo toggles and experiments for the positioning SDK. Most getters read the toggle again
 * on each call, but the jammer, GNSS-calculation, Wi-Fi navigation and network-status getters
 * cache the first result, so later config changes do not reach them until the process restarts.
 */
public class ApolloProxy {

    public boolean isElevatedRoadDetectionEnabled() {
        final IToggle apollo = Apollo.getToggle("vdrsdk_elevated_road_detaction");
        return apollo.allow();
    }

    public boolean isUploadBluetoothLocation4Statistics() {
        final IToggle apollo = Apollo.getToggle("flpsdk_upload_bluetooth_location_4_statistics");
        return apollo.allow();
    }

    /**
     * 是否启用新的异常 gnss 过滤
     */
    public boolean isNewBadGpsEnabled() {
        final IToggle apollo = Apollo.getToggle("flp_sdk_new_bad_gps");
        if (apollo.allow()) {
            // The parameter default is "true", but the toggle being off still returns false. Only
            // the exact string "true" enables it; "TRUE" or "1" do not.
            return ((String) apollo.getExperiment().getParam("enable", "true")).equals("true");
        }
        return false;
    }

    /**
     * 蓝牙定位过滤 gps 参数
     * [0: 过滤次数上限, 1：速度上限, 2：hdop 上限, 3：定位连线角度变化上限, 4：定位连线数量, 5：角度上限]
     */
    public int[] getBtLocFilterParams() {
        final IToggle apollo = Apollo.getToggle("flpsdk_filter_gps_using_bt_loc");
        if (apollo.allow()) {
            // Slot order is fixed and callers index it directly: [count, speed, hdop, line angle
            // change, line count, angle]. Every missing key reads as 0.
            final int[] params = new int[6];
            final IExperiment experiment = apollo.getExperiment();
            params[0] = experiment.getParam("FILTER_COUNT_MAX", 0);
            params[1] = experiment.getParam("FILTER_SPEED_MAX", 0);
            params[2] = experiment.getParam("FILTER_HDOP_MAX", 0);
            params[3] = experiment.getParam("LOC_LINE_ANGLE_CHANGED_MAX", 0);
            params[4] = experiment.getParam("LOC_LINE_COUNT", 0);
            params[5] = experiment.getParam("FILTER_ANGLE_MAX", 0);

            return params;
        }

        // Null, not an array of zeros, means the toggle is off, so callers must check for null
        // before indexing.
        return null;
    }

    /**
     * FusionStrategy 的是否启用的开关
     */
    public boolean isFusionStrategyEnabled() {
        final IToggle apollo = Apollo.getToggle("flpsdk_fusion_strategy");
        if (apollo.allow()) {
            return ((String) apollo.getExperiment().getParam("apply_fusion", "false")).equals("true");
        }
        return false;
    }

    /**
     * Gnss 遮挡识别参数配置
     */
    public int[] getGnssShadeIdentifyParams() {
        final IToggle apolloToggle = Apollo.getToggle("flpsdk_gnss_shade_identify");
        if (apolloToggle.allow()) {
            // Slot order is [enable, identify_time, gnss_info_valid_time, absolute threshold,
            // relative threshold, relative line angle, relative change interval]. Slot 0 defaults
            // to 0, so the toggle alone does not turn the feature on.
            final int arrayLen = 7;
            final int[] params = new int[arrayLen];

            final IExperiment experiment = apolloToggle.getExperiment();
            params[0] = experiment.getParam("enable", 0);
            params[1] = experiment.getParam("identify_time", 30);
            params[2] = experiment.getParam("gnss_info_valid_time", 2);
            params[3] = experiment.getParam("gnss_absolute_threshold_value", 5);
            params[4] = experiment.getParam("gnss_relative_threshold_value", 4);
            params[5] = experiment.getParam("gnss_relative_line_angle", 10);
            params[6] = experiment.getParam("gnss_relative_change_interval", 1);

            return params;
        }

        // Null means the toggle is off. A present array with params[0] == 0 means the experiment
        // itself is disabled.
        return null;
    }

    /**
     * 隧道过滤 gps 相关参数：
     * [0: 过滤开关, 1：卫星数, 2：信噪比, 3：连续隧道卫星数]
     */
    public static long[] getTunnelGpsFilterParams() {
        // These defaults are what callers get when the toggle is off: filter disabled and both
        // thresholds -1. With the toggle on, the missing-key defaults are different: 3 satellites,
        // SNR 20 and 2 consecutive readings.
        long[] params = new long[]{0, -1, -1, 0};
        IToggle apollo = Apollo.getToggle("flpsdk_filter_tunnel_gps_without_satellites");
        if (apollo.allow()) {
            IExperiment experiment = apollo.getExperiment();
            params[0] = experiment.getParam("enable", 0);
            params[1] = experiment.getParam("nSatNum", 3);
            params[2] = experiment.getParam("Snr", 20);
            params[3] = experiment.getParam("continuous_tunnel_nSatNum", 2);
        }
        return params;
    }

    /**
     * 是否启用蓝牙绝对定位
     */
    public boolean isBluetoothAbsoluteLocEnabled() {
        final IToggle apollo = Apollo.getToggle("flpsdk_use_bluetooth_absolute_loc");
        if (apollo.allow()) {
            return ((String) apollo.getExperiment().getParam("apply_loc", "false")).equals("true");
        }
        return false;
    }

    /**
     * 有效的蓝牙定位相对时间（毫秒）
     */
    public long getBtLocRelativeTime() {
        final IToggle apollo = Apollo.getToggle("flpsdk_use_bt_loc_relative_time");
        if (apollo.allow()) {
            // The default of 300 ms is used both for a missing key and for the toggle being off,
            // so the result is never below zero unless the config sets it.
            return apollo.getExperiment().getParam("time_ms", 300);
        }

        return 300;
    }


    /**
     * 开关是否启用出隧道 判断逻辑
     */
    public boolean isGpsOutTunnelEnabled() {
        final IToggle apollo = Apollo.getToggle("flp_sdk_gps_out_tunnel");
        if (apollo.allow()) {
            return ((String) apollo.getExperiment().getParam("enable", "false")).equals("true");
        }
        return false;
    }

    /**
     * 是否是 flp 的 loc 用在隧道内
     */
    public boolean isFlpUseLocInTunnel() {
        // This shares its toggle key with isFlpUseLocExitingTunnel. Both default to true when the
        // toggle is off or the key is missing.
        final IToggle apollo = Apollo.getToggle("locsdk_start_bluetooth_transfer");
        if (apollo.allow()) {
            return ((String) apollo.getExperiment().getParam("flp_use_loc_in_tunnel", "true")).equals("true");
        }

        return true;
    }

    /**
     * 是否是 flp 的 loc 用在出隧道中
     */
    public boolean isFlpUseLocExitingTunnel() {
        final IToggle apollo = Apollo.getToggle("locsdk_start_bluetooth_transfer");
        if (apollo.allow()) {
            return ((String) apollo.getExperiment().getParam("flp_use_loc_exiting_tunnel", "true")).equals("true");
        }

        return true;
    }

    /**
     * 是否启用隧道更新
     */
    public boolean isUpdateTunnelEnabled() {
        final IToggle apollo = Apollo.getToggle("flpsdk_update_tunnel");
        if (apollo.allow()) {
            return ((String) apollo.getExperiment().getParam("enable", "false")).equals("true");
        }

        return false;
    }

    public boolean isSensorTraceForTest() {
        final IToggle apollo = Apollo.getToggle("flpsdk_sensor_trace_for_test");
        return apollo.allow();
    }

    /**
     * 异常 gps 过滤参数：
     * [0: 过滤开关, 1：精度上限, 2：匹配距离上限]
     */
    public static long[] getFilterBadGpsParams() {
        // These defaults are returned unchanged when the toggle is off: disabled, accuracy limit
        // 75 and match-distance limit 100. The same 75 and 100 apply to missing keys.
        long[] params = new long[]{0, 75, 100};
        IToggle apollo = Apollo.getToggle("didi_vdr_filter_bad_gps");
        if (apollo.allow()) {
            IExperiment experiment = apollo.getExperiment();
            params[0] = experiment.getParam("enable", 0);
            params[1] = experiment.getParam("acc_limit", 75);
            params[2] = experiment.getParam("mm_dist_limit", 100);
        }
        return params;
    }

    public static boolean isLocLostEskfOutputControl() {
        final IToggle apollo = Apollo.getToggle("loc_lost_eskf_output_control");
        return apollo.allow();
    }

    /**
     * Filled once by getWifiLocationNavigationExperiment and never reset. Access is not
     * synchronized, so two first calls may each build their own object, and the last write wins.
     */
    public static WifiLocationNavigationExperiment sWifiLocationNavigationExperiment;

    public static boolean isWifiLocationNavigationOpen() {
        WifiLocationNavigationExperiment experiment = getWifiLocationNavigationExperiment();
        // Open only when the toggle was on at first read and the group is 1 or 3. Group 2, or the
        // default -1, counts as closed.
        return experiment.isOpen && (experiment.group == 1 || experiment.group == 3);
    }

    public static WifiLocationNavigationExperiment getWifiLocationNavigationExperiment() {
        if (sWifiLocationNavigationExperiment == null) {
            WifiLocationNavigationExperiment navigationExperiment = new WifiLocationNavigationExperiment();
            final IToggle toggle = Apollo.getToggle("map_loc_duid_locsdk_loc_enhance_experiment");
            if (toggle.allow()) {
                IExperiment experiment = toggle.getExperiment();
                // Stays -1 when the key is missing. isOpen is still set to true, but
                // isWifiLocationNavigationOpen then rejects the result because -1 is neither 1 nor
                // 3.
                navigationExperiment.group = experiment.getInt("group", -1);
                navigationExperiment.isOpen = true;
            }
            sWifiLocationNavigationExperiment = navigationExperiment;
        }
        return sWifiLocationNavigationExperiment;
    }

    public static class WifiLocationNavigationExperiment {
        public boolean isOpen = false;

        public int group = -1;
    }

    /**
     * Lazy singleton guarded by the class lock. The public static instance field can still be
     * overwritten from outside.
     */
    public static synchronized ApolloProxy getInstance() {
        if (instance == null) {
            instance = new ApolloProxy();
        }
        return instance;
    }

    /**
     * 是否需要 sensor trace
     */
    public Boolean isSensorTraceNeeded() {
        // Goes through getInstance() rather than this, so every instance reads the same cached
        // static experiment. A positive value is true, so 2 also counts.
        return getInstance().getFindJammerLocationExperiment().is_need_sensor_trace > 0;
    }

    public Boolean isInterceptEnabled() {
        return getInstance().getFindJammerLocationExperiment().is_intercept > 0;
    }

    /**
     * GPS漂移模型是否启用
     */
    public Boolean isFindJammerModelEnabled() {
        FindJammerLocationEunm find = getInstance().getFindJammerLocationExperiment().fjle;
        if (find == FindJammerLocationEunm.ONLY_MODEL || find == FindJammerLocationEunm.STRATEGY_MODEL) {
            return true;
        }

        return false;
    }

    /**
     * GPS漂移策略是否启用
     */
    public Boolean isJammerStrategyEnabled() {
        FindJammerLocationEunm find = getInstance().getFindJammerLocationExperiment().fjle;
        if (find == FindJammerLocationEunm.ONLY_STRATEGY || find == FindJammerLocationEunm.STRATEGY_MODEL) {
            return true;
        }

        return false;
    }

    /**
     * GPS漂移检测是否启用（模型或策略）
     */
    public boolean isDriftEnabled() {
        return isFindJammerModelEnabled() || isJammerStrategyEnabled();
    }

    public long getMaxTraceTime() {
        return getInstance().getFindJammerLocationExperiment().max_trace_time;
    }

    public static FindJammerLocationApolloExperiment findJammerExperiment;
    public static GnssCalculationApolloExperiment gnssCalculationExperiment;

    /**
     * 获取GPS漂移实验数据
     */
    public synchronized FindJammerLocationApolloExperiment getFindJammerLocationExperiment() {
        // Built once and kept in a static field. Because the method synchronizes on the instance,
        // two distinct ApolloProxy objects could both build it. With the toggle off, every field
        // keeps its constructor default, fjle stays CLOSE, and isOpen is never set to true on
        // either path.
        if (findJammerExperiment == null) {
            findJammerExperiment = new FindJammerLocationApolloExperiment();
            final IToggle apollo = Apollo.getToggle("locsdk_find_jammer_location_v2");
            if (apollo.allow()) {
                final IExperiment ex = apollo.getExperiment();
                findJammerExperiment.group = ex.getInt("group", 0);
                findJammerExperiment.is_intercept = ex.getInt("is_intercept", 0);
                findJammerExperiment.is_need_sensor_trace = ex.getInt("is_need_sensor_trace", 0);
                findJammerExperiment.max_trace_time = ex.getInt("max_trace_time", 0);
                findJammerExperiment.push_omega_time_buffer = ex.getInt("push_omega_time_buffer", 20000);

                // Group 1 means strategy only, 2 means model only and 3 means both. Any other
                // value, including the default 0, is CLOSE.
                switch (findJammerExperiment.group) {
                    case 1:
                        findJammerExperiment.fjle = FindJammerLocationEunm.ONLY_STRATEGY;
                        break;
                    case 2:
                        findJammerExperiment.fjle = FindJammerLocationEunm.ONLY_MODEL;
                        break;
                    case 3:
                        findJammerExperiment.fjle = FindJammerLocationEunm.STRATEGY_MODEL;
                        break;
                    default:
                        findJammerExperiment.fjle = FindJammerLocationEunm.CLOSE;
                }
            }
            // Logged only on the first build, because later calls return the cached object.
            LogHelper.INSTANCE.log("requestFindJammerLocationApolloExperiment = " + findJammerExperiment);
        }
        return findJammerExperiment;
    }

    public synchronized GnssCalculationApolloExperiment getGnssCalculationExperiment() {
        if (gnssCalculationExperiment == null) {
            gnssCalculationExperiment = new GnssCalculationApolloExperiment();
            final IToggle apollo = Apollo.getToggle("map_loc_duid_locsdk_gnss_experiment2");
            if (apollo.allow()) {
                final IExperiment ex = apollo.getExperiment();
                gnssCalculationExperiment.isOpen = true;
                // Default success interval is 60000 * 30 = 1,800,000 ms, i.e. 30 minutes. The
                // failure interval below is a tenth of that: 180,000 ms, i.e. 3 minutes. With the
                // toggle off, both stay 0.
                gnssCalculationExperiment.downLoadSuccessTimeInterval = ex.getInt("success_time_interval", 60000 * 30);
                gnssCalculationExperiment.downLoadFailTimeInterval = ex.getInt("fail_time_interval", 60000 * 30 / 10);
                gnssCalculationExperiment.isUseGnss = ex.getInt("is_use_gnss", 0) > 0;
                gnssCalculationExperiment.isOpenGnss = ex.getInt("is_open_gnss", 0) > 0;
                gnssCalculationExperiment.fusionVersion = ex.getInt("fusion_version", 0);
                // is84 always mirrors isOpenGnss. It is not printed by toString.
                gnssCalculationExperiment.is84 = gnssCalculationExperiment.isOpenGnss;
            }
            LogHelper.INSTANCE.log(gnssCalculationExperiment.toString());
        }
        return gnssCalculationExperiment;
    }

    public enum FindJammerLocationEunm {
        ONLY_STRATEGY,
        ONLY_MODEL,
        CLOSE,
        STRATEGY_MODEL
    }

    /**
     * 获取网络状态配置
     */
    public NetWorkStatusConfig getNetWorkStatusConfig() {
        // Cached per ApolloProxy instance in a non-static field without locking. A new instance
        // rereads the toggle.
        if (sNetWorkStatus == null) {
            NetWorkStatusConfig statusConfig = new NetWorkStatusConfig();
            IToggle apollo = Apollo.getToggle("flp_sdk_net_work_status_config");
            if (apollo.allow()) {
                final IExperiment ex = apollo.getExperiment();
                statusConfig.isOpen = ((String) ex.getParam("enable", "false")).equals("true");
                // Default 10 * 1000 = 10,000 ms, matching the field default in
                // NetWorkStatusConfig.
                statusConfig.minInterval = ex.getParam("min_interval", 10 * 1000);
            }
            sNetWorkStatus = statusConfig;
        }
        return sNetWorkStatus;
    }

    /**
     * V3 策略驱动的开关
     */
    public boolean isV3StrategyDriverEnabled() {
        final IToggle apollo = Apollo.getToggle("flp_sdk_v3_strategy_driver");
        if (apollo.allow()) {
            // Both a missing key and the toggle being off give true, so this driver is on unless
            // the config explicitly sets something other than "true".
            return ((String) apollo.getExperiment().getParam("enable", "true")).equals("true");
        }
        return true;
    }

    /**
     * 获取nlp 定位请求的相关时间间隔配置
     */
    public long[] getNlpRequestIntervals() {
        IToggle apollo = Apollo.getToggle("flpsdk_nlp_request_configure");
        if (apollo.allow()) {
            IExperiment experiment = apollo.getExperiment();
            // Configured values are seconds and are converted to ms. For example, the default
            // normal_min_interval of 20 becomes 20,000 ms. Order is [normal min, normal max,
            // fusion min, fusion max]. Null means the toggle is off.
            return new long[]{
                    experiment.getParam("normal_min_interval", 20L) * 1000L,
                    experiment.getParam("normal_max_interval", 60L) * 1000L,
                    experiment.getParam("fusion_min_interval", 10L) * 1000L,
                    experiment.getParam("fusion_max_interval", 30L) * 1000L
            };
        }

        return null;
    }

    public static ApolloProxy instance = null;
    public NetWorkStatusConfig sNetWorkStatus = null;

    public String getModelTag(String phoneModel) {
        // A null phoneModel throws NullPointerException here. Vendors are checked in order, so a
        // string containing both "NEXUS" and "HUAWEI" gets NEXUS_6P. Within each vendor, every
        // branch returns the same tag, so only the vendor substring decides the result.
        String upperModel = phoneModel.toUpperCase();
        if (upperModel.indexOf("NEXUS") >= 0) {
            if (upperModel.indexOf("NEXUS 6P") >= 0) {
                return "NEXUS_6P";
            }
            return "NEXUS_6P";
        } else if (upperModel.indexOf("HUAWEI") >= 0) {
            if (upperModel.indexOf("EVA") >= 0) {
                return "P9";
            }
            if (upperModel.indexOf("VTR") >= 0) {
                return "P9";
            }
            return "P9";
        } else if (upperModel.indexOf("XIAOMI") >= 0) {
            if (upperModel.indexOf("MI NOTE") >= 0) {
                return "MINOTE";
            }
            if (upperModel.indexOf("MI 6") >= 0) {
                return "MINOTE";
            }
            return "MINOTE";
        } else if (upperModel.indexOf("OPPO") >= 0) {
            if (upperModel.indexOf("OPPO R9") >= 0) {
                return "OPPO_R9M";
            }
            return "OPPO_R9M";
        } else if (upperModel.indexOf("VIVO") >= 0) {
            return "DEFAULT";
        } else {
            return "DEFAULT";
        }
    }



    /**
     * 网络状态配置
     */
    public static class NetWorkStatusConfig {

        public boolean isOpen = false;
        public int minInterval = 10 * 1000;
    }

    /**
     * This is a non-static inner class, so creating one needs an enclosing ApolloProxy.
     */
    public class FindJammerLocationApolloExperiment {
        public FindJammerLocationEunm fjle = FindJammerLocationEunm.CLOSE;
        public int group = 0;
        public int is_intercept = 0;
        public int is_need_sensor_trace = 0;
        public int max_trace_time = 0;
        /**
         * The default of 20000 also applies when the key is missing.
         */
        public int push_omega_time_buffer = 20000;
        public boolean isOpen = false;

        @Override
        public String toString() {
            return "FindJammerLocationApolloExperiment{" +
                    "isOpen=" + isOpen +
                    ", group=" + group +
                    ", fjle=" + fjle +
                    ", is_intercept=" + is_intercept +
                    ", is_need_sensor_trace=" + is_need_sensor_trace +
                    ", max_trace_time=" + max_trace_time +
                    ", push_omega_time_buffer=" + push_omega_time_buffer +
                    '}';
        }
    }

    /**
     * All fields keep these zero or false values when the toggle is off. isOpen is the only flag
     * that records the toggle being on.
     */
    public static class GnssCalculationApolloExperiment {
        public boolean isOpen = false;
        public boolean isUseGnss = false;
        public boolean isOpenGnss = false;
        public boolean is84 = false;
        public long downLoadSuccessTimeInterval = 0;
        public long downLoadFailTimeInterval = 0;
        public int fusionVersion = 0;

        @Override
        public String toString() {
            return "GNSSCalculationApolloExperiment{" +
                    "isOpen=" + isOpen +
                    ", isUseGnss=" + isUseGnss +
                    ", is_open_gnss=" + isOpenGnss +
                    ", downLoadSuccessTimeInterval=" + downLoadSuccessTimeInterval +
                    ", downLoadFailTimeInterval=" + downLoadFailTimeInterval +
                    ", fusionVersion=" + fusionVersion +
                    '}';
        }
    }


    /** Ephemeris download: toggle, GNSS use, and the retry intervals after a failed and a successful download (ms). */
    public static class EphemerisConfig {
        public boolean isOpen;
        public boolean isOpenGnss;
        public long downLoadFailTimeInterval = 10 * 60 * 1000L;
        public long downLoadSuccessTimeInterval = 2 * 60 * 60 * 1000L;
    }

    /** Read again on each call from the "locsdk_ephemeris_download" toggle; off when unset. */
    public EphemerisConfig getEphemerisConfig() {
        EphemerisConfig config = new EphemerisConfig();
        final IToggle toggle = Apollo.getToggle("locsdk_ephemeris_download");
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            config.isOpen = true;
            config.isOpenGnss = experiment.getInt("open_gnss", 0) == 1;
            config.downLoadFailTimeInterval = experiment.getInt("fail_interval_ms",
                    (int) config.downLoadFailTimeInterval);
            config.downLoadSuccessTimeInterval = experiment.getInt("success_interval_ms",
                    (int) config.downLoadSuccessTimeInterval);
        }
        return config;
    }
}
