package l1;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vdr.OrderState;

import nz.LocationLogger;

import s40.SystemUtils;

import xy.VdrApolloConfig;

import zy.MemoryInfoUtils;

public class MemoryCollectOmegaUtils {

    public static final String OG_LOC_MEMORY_COLLECT = "pub_loc_memory_collect_bt";
    public static final String UPLOAD_CONTROL_KEY = "loc_memory_collect_upload_control";
    public static final String SAMPLE_KEY = "sample";

    public static final int SAMPLE_DISABLED = 0;
    public static final int SAMPLE_UNSET = -1;
    public static int cachedUploadSample = SAMPLE_UNSET;

    public static final String SAMPLE_TIME_KEY = "sample_time";
    public static final String MAX_COLLECT_TIME_KEY = "max_collect_time";
    public static final String COLLECT_START_DELAY_KEY = "collect_start_delay_time";
    public static final String PARAMS_CONFIG_KEY = "loc_memory_collect_params_config";

    /**
     * These stay -1 until updateParams succeeds, and until then uploadMemoryData exits early.
     */
    public static int sSampleTime = -1;//每次相隔多久采样一次,默认10秒
    public static int sMaxCollectTime = -1;//最长收集时长,默认为180秒
    public static int sCollectStartDelayTime = -1;//默认60秒后进行首次数据采样

    public static long lastOmegaUploadTime = 0;//上一次监控数据上传的时间戳
    public static long firstOmegaUploadTime = 0;//当前订单开始采集的时间戳
    public static String lastOrderId = "";

    /**
     * Collection only runs while the driver state is 4; any other state clears the start time, so
     * the next collection restarts the delay.
     */
    public static void onTimestamp(long timestamp) {
        if (timestamp <= 0) {
            return;
        }
        if (OrderState.mDriverState == 4) {
            uploadMemoryData(timestamp);
        } else {
            firstOmegaUploadTime = 0;
        }
    }

    /**
     * Same one-time cached toggle read as the crash monitor; the rate is per 1000.
     */
    public static boolean isUploadEnabled() {
        if (SAMPLE_UNSET == cachedUploadSample) {
            IToggle toggle = Apollo.getToggle(UPLOAD_CONTROL_KEY);
            if (toggle.allow()) {
                cachedUploadSample = toggle.getExperiment().getInt(SAMPLE_KEY, SAMPLE_DISABLED);
            } else {
                cachedUploadSample = SAMPLE_DISABLED;
            }
        }
        if (cachedUploadSample == SAMPLE_DISABLED || SAMPLE_UNSET == cachedUploadSample) {
            return false;
        }

        return RandomSampler.shouldSample(cachedUploadSample);

    }

    /**
     * Returns the sample interval, maximum duration and start delay in ms, in that order, or null
     * when the toggle is off.
     */
    public static int[] readParams() {
        IToggle toggle = Apollo.getToggle(PARAMS_CONFIG_KEY);
        if (toggle.allow()) {
            return new int[]{
                    toggle.getExperiment().getInt(SAMPLE_TIME_KEY, 10 * 1000),
                    toggle.getExperiment().getInt(MAX_COLLECT_TIME_KEY, 180 * 1000),
                    toggle.getExperiment().getInt(COLLECT_START_DELAY_KEY, 60 * 1000)
            };
        }
        return null;
    }

    public static void updateParams() {
        int[] params = readParams();
        if (params != null) {
            sSampleTime = params[0];
            sMaxCollectTime = params[1];
            sCollectStartDelayTime = params[2];
            LocationLogger.getInstance().write("MemoryCollectOmegaUtils::getLocMemoryCollectParams:" + sSampleTime + "," + sMaxCollectTime + "," + sCollectStartDelayTime);
        }
    }

    /**
     * Uploads at most once per sSampleTime, only between delay and delay + maximum after
     * collection starts. Example with defaults: samples every 10 s from 60 s to 240 s.
     */
    public static void uploadMemoryData(long time) {

        if (TextUtils.isEmpty(OrderState.mOrderId)) {
            return;
        }
        //每个订单重新开始计算.
        if (firstOmegaUploadTime == 0 || !TextUtils.equals(OrderState.mOrderId, lastOrderId)) {
            firstOmegaUploadTime = time;//记录下开始的时间
        }
        lastOrderId = OrderState.mOrderId;
        if (sSampleTime <= 0 || sMaxCollectTime <= 0 || sCollectStartDelayTime <= 0) {
            return;
        }

        if ((time - lastOmegaUploadTime) <= sSampleTime) {
            return;
        }

        if ((time - firstOmegaUploadTime) <= sCollectStartDelayTime) {
            return;
        }

        if ((time - firstOmegaUploadTime) >= sCollectStartDelayTime + sMaxCollectTime) {
            return;
        }

        // The sample time still advances when sampling says no, so the next attempt waits a full
        // interval.
        if (!isUploadEnabled()) {
            lastOmegaUploadTime = time;
            return;
        }

        Map<String, Object> map = new HashMap<>();
        String meminfo = MemoryInfoUtils.readMemInfo();

        // -1 stays in place when meminfo is empty; once a read is attempted, -1 becomes about -0.0
        // after the MB conversion.
        double nsysMemTotal = -1;
        double nsysMemAvaliable = -1;
        if (!TextUtils.isEmpty(meminfo)) {
            Pattern pattern = Pattern.compile("MemTotal:\\s+(\\d+) kB|MemFree:\\s+(\\d+) kB|MemAvailable:\\s+(\\d+) kB|Buffers:\\s+(\\d+) kB|Cached:\\s+(\\d+) kB");

            if (pattern != null) {

                Matcher matcher = pattern.matcher(meminfo);
                if (matcher != null) {
                    // Only the MemTotal and MemAvailable groups are used; the other alternatives
                    // match but are ignored.
                    while (matcher.find()) {
                        if (matcher.group(1) != null) {
                            nsysMemTotal = Long.parseLong(matcher.group(1));
                        }

                        if (matcher.group(3) != null) {
                            nsysMemAvaliable = Long.parseLong(matcher.group(3));
                        }
                    }
                    // kB to MB rounded to two places: 2048000 kB gives 2000.0.
                    nsysMemTotal = Math.round((nsysMemTotal / 1024.0) * 100.0) / 100.0;
                    nsysMemAvaliable = Math.round((nsysMemAvaliable / 1024.0) * 100.0) / 100.0;
                } else {
                    LocationLogger.getInstance().write("MemoryInfoUtils::matcher is null");
                }
            } else {
                LocationLogger.getInstance().write("MemoryInfoUtils::pattern is null");
            }
        }

        // Bytes to MB rounded to two places: 268435456 gives 256.0.
        double vmHeapSize = Math.round((MemoryInfoUtils.getVmHeapLimit() / (1024.0 * 1024.0)) * 100.0) / 100.0;
        double vmHeapAlloc = Math.round((MemoryInfoUtils.getVmTotalHeap() / (1024.0 * 1024.0)) * 100.0) / 100.0;
        double vmHeapFree = Math.round((MemoryInfoUtils.getVmFreeHeap() / (1024.0 * 1024.0)) * 100.0) / 100.0;
        double vmHeapUsed = Math.round((MemoryInfoUtils.getVmUsedHeap() / (1024.0 * 1024.0)) * 100.0) / 100.0;
        double nativeHeapSize = Math.round((MemoryInfoUtils.getNativeHeapSize() / (1024.0 * 1024.0)) * 100.0) / 100.0;
        double nativeHeapAlloc = Math.round((MemoryInfoUtils.getNativeHeapAllocatedSize() / (1024.0 * 1024.0)) * 100.0) / 100.0;
        double nativeHeapFree = Math.round((MemoryInfoUtils.getNativeHeapFreeSize() / (1024.0 * 1024.0)) * 100.0) / 100.0;
        // Computed from values already rounded, so it can differ slightly from the exact
        // difference.
        double nativeHeapUsed = nativeHeapAlloc - nativeHeapFree;

        map.put("ad_sys_mem_total", nsysMemTotal);
        map.put("ad_sys_mem_available", nsysMemAvaliable);
        map.put("ad_app_mem_vm_heap_limit", vmHeapSize);
        map.put("ad_app_mem_total_vm_heap", vmHeapAlloc);
        map.put("ad_app_mem_free_vm_heap", vmHeapFree);
        map.put("ad_app_mem_used_vm_heap", vmHeapUsed);
        map.put("ad_app_mem_nati_heap", nativeHeapSize);
        map.put("ad_app_mem_nati_heap_alloc", nativeHeapAlloc);
        map.put("ad_app_mem_nati_heap_free", nativeHeapFree);
        map.put("ad_app_mem_nati_heap_used", nativeHeapUsed);
        map.put("gps_time_stamps", time);
        map.put("device_model", SystemUtils.getDeviceModel());
        map.put("driver_state", OrderState.mDriverState);

        String orderId = OrderState.mOrderId;
        if (orderId != null) {
            map.put("o_id", orderId);
        }

        map.put("is_back_ground", SystemUtils.isAppInBackground());
        map.put("is_eskf_version", VdrApolloConfig.getEskfExperiment()[0] != 0);
        LocationLogger.getInstance().write("MemoryCollectOmegaUtils::uploadMemoryDataOmega success:" + time + "," + nsysMemTotal + "," + nsysMemAvaliable + "," + vmHeapSize + "," + vmHeapAlloc + "," + vmHeapFree + "," + vmHeapUsed + "," + nativeHeapAlloc + "," + nativeHeapSize + "," + nativeHeapFree + "," + nativeHeapUsed);
        Omega.trackEvent(OG_LOC_MEMORY_COLLECT, map);
        // Set only after a successful upload, which spaces samples by at least sSampleTime.
        lastOmegaUploadTime = time;

    }
}
