package l1;

import com.didi.flp.utils.FlpLog;
import com.didi.vdr.entity.DidiVDRLocation;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import vdr.OrderState;

import s40.SystemUtils;

import xy.VdrApolloConfig;

/**
 * 用来监听用户定位接收到算法结果的时间间隔的差值.时间间隔中算法会发几次数据以此分析算法的输出数据间隔和总次数.
 */
public class LocRecAlgoOmegaUtils {
    public static final long LOC_RECEIVE_FROM_ALGO_DELAY_TIME = 1500;
    public static final long OG_UPLOAD_SAMPLE_TIME_MS = 15 * 60 * 1000;
    /**
     * Static state with no synchronization; callers are expected to stay on one thread.
     */
    public static long lastOmegaUploadTime = 0;
    public static long lastLocRecFromAlgoTime = 0;
    public static int locRecFromAlgoCount = 0;
    public static HashMap<Long, Long> delayInfoMap = new HashMap<>();
    public static final String OG_LOC_RECEIVE_FROM_ALGO = "pub_loc_receive_from_algo_bt";

    public static void resetUploadTimes() {
        lastOmegaUploadTime = 0;
        lastLocRecFromAlgoTime = 0;
    }

    public static void resetCounters() {
        locRecFromAlgoCount = 0;
        delayInfoMap.clear();
    }

    public static void onLocationReceived(DidiVDRLocation location) {
        locRecFromAlgoCount++;
        // The first location after a reset has no previous time, so no gap is measured.
        if (lastLocRecFromAlgoTime > 0) {
            long delay = location.ts - lastLocRecFromAlgoTime;
            if (delay >= LOC_RECEIVE_FROM_ALGO_DELAY_TIME) {
                // Keyed by the start of the gap; a repeated start time overwrites the earlier
                // entry.
                delayInfoMap.put(lastLocRecFromAlgoTime, delay);
            }
        }
        lastLocRecFromAlgoTime = location.ts;
        // The first location only starts the window; nothing is uploaded yet.
        if (lastOmegaUploadTime == 0) {
            FlpLog.log("LocRecAlgoOmegaUtils lastOmegaUploadTime is zero,not upload" + location.ts);
            lastOmegaUploadTime = location.ts;
            return;
        }

        // Example: window start 1,000,000 and location at 1,900,000 gives 900,000 ms, which is
        // exactly 15 minutes and triggers an upload.
        if ((lastLocRecFromAlgoTime - lastOmegaUploadTime) >= OG_UPLOAD_SAMPLE_TIME_MS) {
            if (VdrApolloConfig.shouldReportOmega()) {
                Map<String, Object> omegaParam = new HashMap<>();
                omegaParam.put("loc_total_count", locRecFromAlgoCount);
                if (!delayInfoMap.isEmpty()) {
                    omegaParam.put("delay_info_array", delayInfoMap.toString());
                }
                omegaParam.put("device_model", SystemUtils.getDeviceModel());
                omegaParam.put("order_id", OrderState.mOrderId);
                omegaParam.put("driver_state", OrderState.mDriverState);
                omegaParam.put("is_back_ground", SystemUtils.isAppInBackground());
                Omega.trackEvent(OG_LOC_RECEIVE_FROM_ALGO, omegaParam);
            }

            // The window resets even when upload is disabled, so counts never pile up past one
            // window.
            lastOmegaUploadTime = location.ts;
            resetCounters();
        }
    }
}
