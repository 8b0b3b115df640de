package xy;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.Omega;

import java.util.Arrays;
import java.util.HashMap;

import l1.RandomSampler;
import nz.VdrLog;
import s40.DeviceInfo;
import vdr.OrderState;
import zy.MemoryChecker;

public class VdrApolloConfig {
    public static IToggle vdrSampleToggle;
    public static HashMap<String, Long> eventSampleRates = new HashMap<>();

    public static int[] sensorSamples         = null;
    public static String orderTraceStrategy   = "2,3,4";


    public static int[] eskfExperimentCache = null;
    public static double[] memoryInfoControl = null;

    public static int omegaUploadSample = -1;
    public static int sfcShortTermGroup = -1;
    public static int sfcLongTermGroup = -1;
    public static EskfMinSystemStatus eskfMinSystemStatus = null;

    /**
     * Uses the same rule as getSampleTimeValue: true exactly when that method would return a value
     * above 0.
     */
    public static boolean isGnssSampleEnabled() {
        int[] eskfExperiment = getEskfExperiment();
        int[] sensorSamples = getVdrSensorSamples();
        return eskfExperiment[1] > 0 || sensorSamples[3] > 0;
    }

    public static boolean isGnssStatusEnabled() {
        int[] sensorSamples = getVdrSensorSamples();
        return sensorSamples[4] != 0;
    }

    /**
     * Defaults to {enable=1, ifx_verify=0}, unlike getTcnFlags, which defaults both to 0.
     */
    public static long[] getTcnV2Flags() {
        IToggle toggle = Apollo.getToggle("vdrsdk_enable_tcn_v2");
        long[] longs = {1, 0};
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            longs[0] = experiment.getParam("enable", 1).intValue();
            longs[1] = experiment.getParam("ifx_verify", 0).intValue();
        }
        return longs;
    }

    /**
     * Built once; isOnlyDebug only matters on the first call. In debug it forces the open flag and
     * group 1, but keeps any thresholds read from the remote experiment.
     */
    public static EskfMinSystemStatus getEskfMinSystemStatus(boolean isOnlyDebug) {
        if (null == eskfMinSystemStatus) {
            eskfMinSystemStatus = new EskfMinSystemStatus();
            IToggle toggle = Apollo.getToggle("locsdk_eskf_mini_system_experiment");
            if (toggle.allow()) {
                IExperiment experiment = toggle.getExperiment();
                eskfMinSystemStatus.isApolloMinSystemOpen = true;
                eskfMinSystemStatus.eskfMinSystemGroup = experiment.getInt("group", 0);
                eskfMinSystemStatus.eskfTimeDiffThreshold = experiment.getInt("time_diff_threshold", 3000);
                eskfMinSystemStatus.eskfContinuousFrequencyThreshold = experiment.getInt("continuous_frequency_threshold", 5);
                eskfMinSystemStatus.gnssBlockContinuousCountThreshold = experiment.getInt("gnss_block_continuous_count_threshold", 10);
            }
            if (isOnlyDebug) {
                eskfMinSystemStatus.isApolloMinSystemOpen = true;
                eskfMinSystemStatus.eskfMinSystemGroup = 1;
            }
        }
        return eskfMinSystemStatus;
    }

    /**
     * -1 means not yet loaded. Once loaded the value is 0 or the remote "sample" value, and it is
     * then treated as a per-mille rate. The remote value is cached, but the SampleChecker draw
     * runs on every call, so repeated calls can return different answers.
     */
    public static boolean shouldReportOmega() {
        if (-1 == omegaUploadSample) {
            IToggle toggle = Apollo.getToggle("eskf_omega_upload_control");
            if (toggle.allow()) {
                IExperiment experiment = toggle.getExperiment();
                omegaUploadSample = experiment.getInt("sample", 0);
            } else {
                omegaUploadSample = 0;
            }
        }
        // A remote sample of -1 is stored as -1, so it gets loaded again on the next call and is
        // never sampled.
        if (0 != omegaUploadSample && -1 != omegaUploadSample && RandomSampler.shouldSample(omegaUploadSample)) {
            return true;
        }
        return false;
    }

    public static boolean isNmeaEnabled() {
        int[] sensorSamples = getVdrSensorSamples();
        return sensorSamples[2] != 0;
    }

    public static boolean isAlwaysEnabled() {
        return true;
    }

    public static String getDeviceTypeVersion() {
        IExperiment experiment;
        IToggle eskfDeviceTypeVersionToggle = Apollo.getToggle("eskf_device_type_version_control");
        if (!eskfDeviceTypeVersionToggle.allow()) {
            return "";
        }
        experiment = eskfDeviceTypeVersionToggle.getExperiment();
        return experiment.getParam("device_type", "");
    }

    /**
     * Same list match, against the remote phone_type list. The toggle is read on every call.
     */
    public static boolean isVirtualGyroscopeDevice() {
        String virtualGyroscopeStr = getVirtualGyroscopePhoneType();
        if (TextUtils.isEmpty(virtualGyroscopeStr)) {
            VdrLog.getInstance().log("virtualGyroscopeStr is error");
            return false;
        } else {
            String deviceModel = DeviceInfo.getDeviceModel();
            VdrLog.getInstance().log("Device Model:" + deviceModel);
            if (TextUtils.isEmpty(deviceModel)) {
                VdrLog.getInstance().log("deviceModel is error");
                return false;
            } else {
                String[] split = virtualGyroscopeStr.split(",");
                if (split != null && split.length != 0) {
                    boolean isInPhoneTypes = false;
                    for (String aSplit : split) {
                        if (!TextUtils.isEmpty(aSplit)) {
                            if (deviceModel.equalsIgnoreCase(aSplit.trim())) {
                                isInPhoneTypes = true;
                                break;
                            }
                        }
                    }
                    return isInPhoneTypes;
                } else {
                    VdrLog.getInstance().log("strings_temp is error");
                    return false;
                }
            }
        }
    }

    /**
     * Cached, eleven entries in this order: {use_system_memory_info,
     * system_total_mem_enough_threshold, system_avail_mem_enough_threshold, use_app_memory_info,
     * free_system_memory, vm_heap_size_limit, total_vm_heap_size, free_vm_heap_size,
     * native_heap_allocated_size, native_heap_size, native_heap_free_size}. -1 is the "unset"
     * default for the thresholds. MemoryChecker depends on these positions, so don't reorder them.
     */
    public static double[] getMemoryInfoControl() {
        if (null == memoryInfoControl) {
            IToggle toggle = Apollo.getToggle("eskf_memory_info_control");
            double[] doubles = {0, -1, -1, 0, -1, -1, -1, -1, -1, -1, -1};
            String[] phone_types = {MemoryChecker.PHONE_TYPE_NO_USE_SYS_MEM, MemoryChecker.PHONE_TYPE_NO_USE_APP_MEM};
            if (toggle.allow()) {
                IExperiment experiment = toggle.getExperiment();
                doubles[0] = experiment.getParam("use_system_memory_info", 0.0d).doubleValue();
                doubles[1] = experiment.getParam("system_total_mem_enough_threshold", -1.0d).doubleValue();
                doubles[2] = experiment.getParam("system_avail_mem_enough_threshold", -1.0d).doubleValue();
                doubles[3] = experiment.getParam("use_app_memory_info", 0.0d).doubleValue();
                doubles[4] = experiment.getParam("free_system_memory", -1.0d).doubleValue();
                doubles[5] = experiment.getParam("vm_heap_size_limit", -1.0d).doubleValue();
                doubles[6] = experiment.getParam("total_vm_heap_size", -1.0d).doubleValue();
                doubles[7] = experiment.getParam("free_vm_heap_size", -1.0d).doubleValue();
                doubles[8] = experiment.getParam("native_heap_allocated_size", -1.0d).doubleValue();
                doubles[9] = experiment.getParam("native_heap_size", -1.0d).doubleValue();
                doubles[10] = experiment.getParam("native_heap_free_size", -1.0d).doubleValue();

                phone_types[0] = experiment.getParam("phone_type_no_use_sys_mem", MemoryChecker.PHONE_TYPE_NO_USE_SYS_MEM);
                phone_types[1] = experiment.getParam("phone_type_no_use_app_mem", MemoryChecker.PHONE_TYPE_NO_USE_APP_MEM);
            }
            VdrLog.getInstance().log("MemoryInfoUtils::getESKFMemoryInfoControl:" + Arrays.toString(doubles));
            // Device-model lists force the use flags at [0] and [3] to 0, even when the remote
            // experiment turned them on. This runs whether the toggle is on or not, so the lists
            // defined in MemoryChecker always apply.
            if (isPhoneTypeNoUseMem(phone_types[0])) {
                doubles[0] = 0.0;
            }
            if (isPhoneTypeNoUseMem(phone_types[1])) {
                doubles[3] = 0.0;
            }
            VdrLog.getInstance().log("MemoryInfoUtils::getESKFMemoryInfoControl after phone_type judgment:" + Arrays.toString(doubles));
            memoryInfoControl = doubles;
        }
        return memoryInfoControl;
    }
    /**
     * Returns -1 when the toggle is off or min_frequency_us is unset. Not cached.
     */
    public static long getSensorMinFrequencyUs() {
        IToggle toggle = Apollo.getToggle("vdrsdk_sensor_frequency");
        long frequency = toggle.allow() ?
                toggle.getExperiment().getParam("min_frequency_us", -1L).longValue() :
                -1L;
        VdrLog.getInstance().log(String.format("vdrsdk_sensor_frequency min_frequency_us:" + frequency));
        return frequency;
    }
    /**
     * The ESKF sample time wins over the VDR sensor sample time. Only positive values count, so 0
     * or a negative value falls through. For example, {2, 0, 0} together with a sensor sample of
     * 7200 returns 7200.
     */
    public static int getSampleTimeValue() {
        int[] eskfExperiment = getEskfExperiment();
        int[] sensorSamples = getVdrSensorSamples();

        if (eskfExperiment[1] > 0) {
            return eskfExperiment[1];
        }
        if (sensorSamples[3] > 0) {
            return sensorSamples[3];
        }
        return 0;
    }
    /**
     * An unset or unlisted event defaults to 100, as does a toggle that is off. The rate is read
     * again on each call. eventSampleRates only keeps the first rate seen for each event and is
     * used here only to limit logging. A null eventId returns -1.
     */
    public static long getEventSampleRate(String eventId) {
        long rate = -1;
        if (eventId == null) {
            return rate;
        }
        // Overwrites the shared static toggle on every call.
        vdrSampleToggle = Apollo.getToggle("vdrsdk_track_event_sample");
        if (vdrSampleToggle.allow()) {
            IExperiment experiment = vdrSampleToggle.getExperiment();
            rate = (long) experiment.getParam(eventId, 100).intValue();
        } else {
            rate = 100;
        }
        if (!eventSampleRates.containsKey(eventId)) {
            eventSampleRates.put(eventId, rate);
            VdrLog.getInstance().log(String.format("event id: %s, sample:%d", eventId, rate));
        }
        return rate;
    }
    public static boolean isGnssEnabled() {
        int[] sensorSamples = getVdrSensorSamples();
        // Any nonzero value counts as on, not just 1.
        return sensorSamples[1] != 0;    // 0: off, 1: ON
    }
    /**
     * -1 means not yet loaded. A device listed in device_type is pinned to group 0. Group 1 falls
     * back to 0 when memory is low. Any other remote group is kept as it is. The result is cached
     * for the life of the process.
     */
    public static int getSfcShortTermGroup() {
        if (-1 == sfcShortTermGroup) {
            boolean isMatched = isDeviceTypeMatched();
            if (isMatched) {
                sfcShortTermGroup = 0;
                return sfcShortTermGroup;
            }
            IToggle toggle = Apollo.getToggle("map_loc_duid_sfc_locsdk_use_eskf_experiment");
            if (toggle.allow()) {
                IExperiment experiment = toggle.getExperiment();
                int group = experiment.getInt("loc_eskf_group", 0);

                if (group == 1) {
                    boolean useSfc1 = true;
                    HashMap<String, Object> statics = new HashMap<>();

                    // A low-memory report is sent under the "pub_sensor_register_failed_bt" event
                    // name, and only on a passing per-mille draw.
                    boolean isMemoryEnough = MemoryChecker.isMemoryEnough(getMemoryInfoControl());
                    if (!isMemoryEnough) {
                        statics.put("android_control_version_status", "memory_is_not_enough");
                        useSfc1 = false;
                    } else {
                        statics.put("android_control_version_status", "memory_is_enough");
                    }
                    if (shouldReportOmega()) {
                        statics.put("device_model", DeviceInfo.getDeviceModel());
                        statics.put("ad_mem_info_detection", "true");
                        Omega.trackEvent("pub_sensor_register_failed_bt", statics);
                    }
                    sfcShortTermGroup = useSfc1 ? group : 0;
                } else {
                    sfcShortTermGroup = group;
                }
                VdrLog.getInstance().log("requestSfcExperiment => sfc short-term experiment:" + sfcShortTermGroup);
            } else {
                sfcShortTermGroup = 0;
                VdrLog.getInstance().log("requestSfcExperiment is not allow");
            }
        }
        return sfcShortTermGroup;
    }
    public static boolean isLostGpsEnabled() {
        int[] samples = getVdrSensorSamples();
        return samples[5] != 0;
    }
    /**
     * This is a plain substring match, not a list lookup. With "2,3,4", order 2 matches, and so
     * does ",". A strategy like "12" would also match orders 1 and 2.
     */
    public static boolean isInTraceStrategy(int order) {
        return orderTraceStrategy.contains(String.valueOf(order));
    }
    public static String getVirtualGyroscopePhoneType() {
        String phoneType = "";
        IToggle toggle = Apollo.getToggle("eskf_virtual_gyroscope_control");
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            phoneType = experiment.getParam("phone_type", "");
        }
        VdrLog.getInstance().log("getVirtualGyroscopeControl success:" + phoneType);
        return phoneType;
    }
    /**
     * Returns 0 unless nav_rg_max_size is set remotely.
     */
    public static int getNavRgMaxSize() {
        int[] sensorSamples = getVdrSensorSamples();
        return sensorSamples[6];
    }

    /**
     * Returns {enable, acc_limit, mm_dist_limit}. The defaults are {0, 75, 100}, whether the
     * toggle is off or a key is missing.
     */
    public static long[] getFilterBadGpsLimits() {
        long[] bads = {0, 75, 100};
        IToggle toggle = Apollo.getToggle("didi_vdr_filter_bad_gps");
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            bads[0] = experiment.getParam("enable", 0).intValue();
            bads[1] = experiment.getParam("acc_limit", 75).intValue();
            bads[2] = experiment.getParam("mm_dist_limit", 100).intValue();
        }
        return bads;
    }

    /**
     * Any active ESKF setting (a positive sample time, or group 1 or 2) forces 10000, ahead of the
     * sensor sample delay. The default group of 2 means this usually returns 10000 unless the
     * remote group says otherwise.
     */
    public static int getSensorDelay() {
        int[] eskfExperiment = getEskfExperiment();
        int[] sensorSamples = getVdrSensorSamples();

        // eskfExperiment[0] defaults to 2 (see getEskfExperiment), so without a remote group this
        // branch is taken.
        if (eskfExperiment[1] > 0 || eskfExperiment[0] == 1 || eskfExperiment[0] == 2) {
            return 10000;
        }
        if (sensorSamples[0] > 0) {
            return sensorSamples[0];
        }
        return 20000;
    }

    /**
     * Returns {enable, ifx_verify}, and both stay 0 when the toggle is off.
     */
    public static long[] getTcnFlags() {
        IToggle toggle = Apollo.getToggle("vdrsdk_enable_tcn");
        long[] longs = {0,	0};
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            longs[0] = experiment.getParam("enable", 0).intValue();
            longs[1] = experiment.getParam("ifx_verify", 0).intValue();
        }
        return longs;
    }

    public static boolean isEskfGroupTwo() {
        return getEskfExperiment()[0] == 2;
    }

    /**
     * Same list match as isDeviceTypeMatched, but the list is passed in. An empty or null list
     * never matches.
     */
    public static boolean isPhoneTypeNoUseMem(final String phoneTypeNoUseMem) {
        if (TextUtils.isEmpty(phoneTypeNoUseMem)) {
            VdrLog.getInstance().log("phoneTypeNoUseMem is error");
            return false;
        } else {
            String deviceModel = DeviceInfo.getDeviceModel();
            if (TextUtils.isEmpty(deviceModel)) {
                VdrLog.getInstance().log("The device model is error");
                return false;
            } else {
                String[] strings_temp = phoneTypeNoUseMem.split(",");
                if (strings_temp != null && strings_temp.length != 0) {
                    boolean isInPhoneTypes = false;
                    for (String aSplit : strings_temp) {
                        if (!TextUtils.isEmpty(aSplit)) {
                            if (deviceModel.equalsIgnoreCase(aSplit.trim())) {
                                isInPhoneTypes = true;
                                break;
                            }
                        }
                    }
                    return isInPhoneTypes;
                } else {
                    VdrLog.getInstance().log("strings_temp value is error");
                    return false;
                }
            }
        }
    }
    /**
     * Cached after the first call, as {group, sample_time, delay_time}. When the device model is
     * in the device_type list, the result is {2, 0, 0} and the remote experiment is never read.
     * Otherwise the remote values are used, or {2, 0, 0} when the toggle is off. The cache is
     * never cleared, so later remote changes are not seen in this process.
     */
    public static int[] getEskfExperiment() {
        if (null == eskfExperimentCache) {
            int[] experiment =  {2, 0, 0};
            boolean isMatched = isDeviceTypeMatched();
            if (isMatched) {
                eskfExperimentCache = experiment;
                return eskfExperimentCache;
            }
            IToggle toggle = Apollo.getToggle("map_loc_duid_locsdk_use_eskf_experiment");
            if (toggle.allow()) {
                IExperiment experiment_apollo = toggle.getExperiment();
                int group = experiment_apollo.getInt("group", 0);
                int sample_time = experiment_apollo.getInt("sample_time", 0);
                int delay_time = experiment_apollo.getInt("delay_time", 0);
                experiment[0] = group;
                experiment[1] = sample_time;
                experiment[2] = delay_time;
                VdrLog.getInstance().log("requestESKFExperiment => group:" + group + " sampleTime:" + sample_time + " delayTime:" + delay_time);
            } else {
                VdrLog.getInstance().log("AB_LOCSDK_VDR_ESKF_EXPERIMENT is not allow => " + Arrays.toString(experiment));
            }

            // Groups 1 and 2 both run the memory check. A failed check only raises
            // EskfFlags.isNeedUseEskfMinSystem and leaves the group unchanged, unlike the sfc
            // groups, which fall back to 0.
            if (experiment[0] == 1 || experiment[0] == 2) {
                HashMap<String, Object> statics = new HashMap<String, Object>();
                // This can trigger the first load of the memory control array. That array is
                // cached too, so its phone-type overrides are fixed from then on.
                boolean isMemoryEnough = MemoryChecker.isMemoryEnough(getMemoryInfoControl());
                if (!isMemoryEnough) {
                    EskfFlags.isNeedUseEskfMinSystem = true;
                } else {
                    statics.put("android_control_version_status", "memory_is_enough");
                }
                if (shouldReportOmega()) {
                    statics.put("device_model", DeviceInfo.getDeviceModel());
                    statics.put("order_id", OrderState.mOrderId);
                    statics.put("driver_state", OrderState.mDriverState);
                    statics.put("is_back_ground", s40.SystemUtils.isAppInBackground());
                    statics.put("ad_mem_info_detection", "true");
                    Omega.trackEvent("pub_sensor_register_failed_bt", statics);
                }
            }
            // This also runs after the memory check and the Omega report. A second call returns
            // the cache and does not report again.
            eskfExperimentCache = experiment;
        }
        return eskfExperimentCache;
    }

    /**
     * Returns an empty string when the toggle is off or the version is unset.
     */
    public static String getTcnVersion() {
        String model = "";
        IToggle toggle = Apollo.getToggle("vdrsdk_tcn_version_selector");
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            model = experiment.getParam("version", "");
            VdrLog.getInstance().log(String.format("vdrsdk apollo tcn version: %s", model));
        }

        return model;
    }

    /**
     * Same rules as getSfcShortTermGroup, but read from the "sfc_map_drive2" toggle. The two
     * groups are cached separately.
     */
    public static int getSfcLongTermGroup() {
        if (-1 == sfcLongTermGroup) {
            boolean isMatched = isDeviceTypeMatched();
            if (isMatched) {
                sfcLongTermGroup = 0;
                return sfcLongTermGroup;
            }

            IToggle toggle = Apollo.getToggle("sfc_map_drive2");
            if (toggle.allow()) {
                IExperiment experiment = toggle.getExperiment();
                int group = experiment.getInt("loc_eskf_group", 0);

                if (group == 1) {
                    boolean useSfc1 = true;
                    HashMap<String, Object> statics = new HashMap<>();

                    boolean isMemoryEnough = MemoryChecker.isMemoryEnough(getMemoryInfoControl());
                    if (!isMemoryEnough) {
                        statics.put("android_control_version_status", "memory_is_not_enough");
                        useSfc1 = false;
                    } else {
                        statics.put("android_control_version_status", "memory_is_enough");
                    }
                    if (shouldReportOmega()) {
                        statics.put("device_model", DeviceInfo.getDeviceModel());
                        statics.put("ad_mem_info_detection", "true");
                        Omega.trackEvent("pub_sensor_register_failed_bt", statics);
                    }
                    sfcLongTermGroup = useSfc1 ? group : 0;
                } else {
                    sfcLongTermGroup = group;
                }
                VdrLog.getInstance().log("requestSfcMapDriver2Experiment => sfc long-term experiment:" + sfcLongTermGroup);
            } else {
                sfcLongTermGroup = 0;
                VdrLog.getInstance().log("requestSfcMapDriver2Experiment is not allow");
            }
        }
        return sfcLongTermGroup;
    }
    /**
     * Not cached: each call reads the toggle again and logs the device model. It returns true only
     * when the model equals one of the comma-separated entries, ignoring case and surrounding
     * whitespace. Empty entries such as in "a,,b" are skipped.
     */
    public static boolean isDeviceTypeMatched() {
        String deviceTypeNotForEskfStr = getDeviceTypeVersion();
        if (TextUtils.isEmpty(deviceTypeNotForEskfStr)) {
            VdrLog.getInstance().log("deviceTypeNotForEskfStr is error");
            return false;
        } else {
            String deviceModel = DeviceInfo.getDeviceModel();
            VdrLog.getInstance().log("Device Model:" + deviceModel);
            if (TextUtils.isEmpty(deviceModel)) {
                VdrLog.getInstance().log("deviceModel is error");
                return false;
            } else {
                String[] strings_temp = deviceTypeNotForEskfStr.split(",");
                if (strings_temp == null || strings_temp.length == 0) {
                    VdrLog.getInstance().log("the strings_temp is error");
                    return false;
                } else {
                    boolean isInPhoneTypes = false;
                    for (String aSplit : strings_temp) {
                        if (!TextUtils.isEmpty(aSplit)) {
                            if (deviceModel.equalsIgnoreCase(aSplit.trim())) {
                                isInPhoneTypes = true;
                                break;
                            }
                        }
                    }
                    return isInPhoneTypes;
                }
            }
        }
    }

    /**
     * The default is "a_model", both when the toggle is off and when model_version is missing.
     */
    public static String getTcnAbModel() {
        String  model = "a_model";
        IToggle toggle = Apollo.getToggle("vdrsdk_tcn_ab_model");
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            model = experiment.getParam("model_version", "a_model");
            VdrLog.getInstance().log(String.format("vdrsdk tcn new model: %s", model));
        } else {
            VdrLog.getInstance().log(String.format("vdrsdk tcn old model"));
        }

        return model;
    }
    /**
     * Cached, seven entries: {sensor_delay, gnss_enable, nmea_enable, sample_time,
     * gnss_status_enable, lost_gps_enable, nav_rg_max_size}. With the toggle off the delay is
     * 20000. With the toggle on but no sensor_delay key, it becomes 10000.
     */
    public static int[] getVdrSensorSamples() {
        if (null == sensorSamples) {
            IToggle toggle = Apollo.getToggle("loc_sdk_vdr_sensor_sample");
            int[] experiment = {20000, 0, 0, 0, 0, 0, 0};
            if (toggle.allow()) {
                IExperiment vdr_sensor = toggle.getExperiment();
                experiment[0] = vdr_sensor.getParam("sensor_delay", 10000).intValue();
                experiment[1] = vdr_sensor.getParam("gnss_enable", 0).intValue();
                experiment[2] = vdr_sensor.getParam("nmea_enable", 0).intValue();
                experiment[3] = vdr_sensor.getParam("sample_time", 7200).intValue();
                experiment[4] = vdr_sensor.getParam("gnss_status_enable", 0).intValue();
                experiment[5] = vdr_sensor.getParam("lost_gps_enable", 0).intValue();
                experiment[6] = vdr_sensor.getParam("nav_rg_max_size", 0).intValue();

                // Only set here, so isInTraceStrategy sees the remote value only after this method
                // has run at least once.
                orderTraceStrategy = vdr_sensor.getParam("order_trace_strategy", "2,3,4");
            }

            VdrLog.getInstance().log("requestVDRSensorSample samples:" + Arrays.toString(experiment));
            sensorSamples = experiment;
        }
        return sensorSamples;
    }

    /**
     * Stays {-1, -1} when the toggle is off. When it is on, a missing key gives 12 or 6000
     * instead, so -1 always means the toggle is off.
     */
    public static long[] getPhoneModelCustomization() {
        long[] parameters = {-1, -1};
        IToggle toggle = Apollo.getToggle("didivdr_phone_model_customization");
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            parameters[0] = experiment.getParam("gps_acc_limit", 12).intValue();
            parameters[1] = experiment.getParam("gyro_time_limit", 6000).intValue();
        }
        return parameters;
    }

    public static int getDelayTime() {
        return getEskfExperiment()[2];
    }

    public static class EskfMinSystemStatus {
        public boolean isApolloMinSystemOpen;
        public int eskfMinSystemGroup;
        public int eskfTimeDiffThreshold;
        public int eskfContinuousFrequencyThreshold;
        public int gnssBlockContinuousCountThreshold;

        /**
         * These defaults match the fallbacks used in getEskfMinSystemStatus. A group of -1 marks a
         * status that no experiment has set.
         */
        public EskfMinSystemStatus() {
            this.isApolloMinSystemOpen = false;
            this.eskfMinSystemGroup = -1;
            this.eskfTimeDiffThreshold = 3000;
            this.eskfContinuousFrequencyThreshold = 5;
            this.gnssBlockContinuousCountThreshold = 10;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("ESKFMinSystemStatus{");
            sb.append("isApolloMinSystemOpen=").append(isApolloMinSystemOpen);
            sb.append(", eskfMinSystemGroup=").append(eskfMinSystemGroup);
            sb.append(", eskfTimeDiffThreshold=").append(eskfTimeDiffThreshold);
            sb.append(", eskfContinuousFrequencyThreshold=").append(eskfContinuousFrequencyThreshold);
            sb.append(", gnssBlockContinuousCountThreshold=").append(gnssBlockContinuousCountThreshold);
            sb.append('}');
            return sb.toString();
        }
    }
}
