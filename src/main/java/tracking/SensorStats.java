package tracking;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

import device.DeviceUtils;

import vdr.OrderState;
import vdr.TrackConfig;

/**
 * 陀螺仪，加速度传感器真实和期望的比率
 */
public class SensorStats {

    /**
     * Event name shared by both report paths below.
     */
    public static final String OG_SENSOR_INTERRUPTION = "pub_sensor_interruption_bt";

    // 陀螺仪和加速度的期望采集频率hz(每秒采集次数)
    public static long EXCEPT_SENSOR_FREQUENCY = 100;

    /**
     * 上报时间间隔是15分钟一次，也就是900000ms
     */
    public static final long OG_UPLOAD_SAMPLE_TIME_MS = 900000;

    // 陀螺仪和加速度真实上报频次
    public static int gyroRealNumber = 0;
    public static int accRealNumber = 0;

    // 陀螺仪和加速度期望上报频次
    public static int gyroExpectNumber = 90000;
    /**
     * 90000 = 100 Hz × 900 s, one full 15-minute window at the expected frequency.
     */
    public static int accExpectNumber = 90000;

    /**
     * 0 means no window has started. uploadReport skips while it is 0, and uploadIfIntervalElapsed
     * only starts a window.
     */
    public static long lastOmegaUploadTime = 0L;
    public static final String OG_SENSOR_REGISTER_STATUS = "pub_sensor_register_failed_bt";

    /**
     * 陀螺仪回调计数
     */
    public static void incrementGyro() {
        gyroRealNumber++;
    }

    /**
     * 加速度回调计数
     */
    public static void incrementAcc() {
        accRealNumber++;
    }

    /**
     * 上报传感器的实时情况
     */
    public static void uploadReport() {
        // Nothing to report until uploadIfIntervalElapsed has started a window.
        if (lastOmegaUploadTime == 0) return;

        // eg:EXCEPT_SENSOR_FREQUENCY表示当前设置的频次，比如是100hz，表示是1秒100次
        // 那么当前周期内应该回调的次数就是：EXCEPT_SENSOR_FREQUENCY * (当前的时间戳 - 上次提交的时间戳) / 1000
        long interval = System.currentTimeMillis() - lastOmegaUploadTime;
        // For example, 100 Hz over 30000 ms gives 100 × 30000 / 1000 = 3000 expected callbacks.
        long currentExpectNumber = EXCEPT_SENSOR_FREQUENCY * interval / 1000;

        // Guards the divisions below when less than 10 ms has elapsed at 100 Hz, or when the clock
        // moved backwards.
        if (currentExpectNumber <= 0) return;

        float accRates = (float) accRealNumber / (float) currentExpectNumber;
        float gyroRates = (float) gyroRealNumber / (float) currentExpectNumber;

        HashMap<String, Object> params = new HashMap<>();
        params.put("android_acc_real_expect", accRealNumber + "," + currentExpectNumber);
        params.put("android_gyro_real_expect", gyroRealNumber + "," + currentExpectNumber);

        params.put("android_acc_real_ratio_expect", String.valueOf(accRates));
        params.put("android_gyro_real_ratio_expect", String.valueOf(gyroRates));
        params.put("device_model", DeviceUtils.getDeviceModel());
        params.put("order_id", OrderState.mOrderId);
        params.put("driver_state", OrderState.mDriverState);
        params.put("is_back_ground", DeviceUtils.isBackground());
        Omega.trackEvent(OG_SENSOR_INTERRUPTION, params);

        // Clearing the start time means the next uploadIfIntervalElapsed call only opens a new
        // window and does not report.
        lastOmegaUploadTime = 0;
        reset();
    }

    /**
     * 超过设定的上报间隔时，上报一次并重置计数；首次调用只记录时间
     *
     * @param nowMs 当前时间戳，ms
     */
    public static void uploadIfIntervalElapsed(long nowMs) {
        if (lastOmegaUploadTime == 0) {
            // 初始化，上报时间
            lastOmegaUploadTime = nowMs;
            return;
        }

        // 未到上报间隔，不再继续执行
        if (nowMs - lastOmegaUploadTime < OG_UPLOAD_SAMPLE_TIME_MS) return;

        // The ratio uses the fixed 90000 expectation, not the time actually elapsed, so a late
        // call can produce a ratio above 1.
        float accRates = (float) accRealNumber / accExpectNumber;
        float gyroRates = (float) gyroRealNumber / gyroExpectNumber;

        HashMap<String, Object> params = new HashMap<>();
        params.put("android_acc_real_expect", accRealNumber + "," + accExpectNumber);
        params.put("android_gyro_real_expect", gyroRealNumber + "," + gyroExpectNumber);

        params.put("android_acc_real_ratio_expect", String.valueOf(accRates));
        params.put("android_gyro_real_ratio_expect", String.valueOf(gyroRates));
        params.put("device_model", DeviceUtils.getDeviceModel());
        params.put("order_id", OrderState.mOrderId);
        params.put("driver_state", OrderState.mDriverState);
        params.put("is_back_ground", DeviceUtils.isBackground());
        Omega.trackEvent(OG_SENSOR_INTERRUPTION, params);

        // The next window starts at this call, so time elapsed beyond 15 minutes is not carried
        // over.
        lastOmegaUploadTime = nowMs;
        reset();
    }

    /**
     * 重设
     */
    public static void reset() {
        accRealNumber = 0;
        gyroRealNumber = 0;
    }

    /**
     * Omega上报
     *
     * @param event  事件名称
     * @param params 参数
     */
    public static void track(String event, HashMap<String, Object> params) {
        // Unlike the reports above, this path depends on TrackConfig's switch.
        if (TrackConfig.isOmegaEnabled()) {
            Omega.trackEvent(event, params);
        }
    }
}
