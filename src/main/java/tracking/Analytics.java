package tracking;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import vdr.SensorUtils;
import vdr.TrackConfig;

public class Analytics {

    public static final Random RANDOM = new Random();

    /**
     * msg, the exception text and the sensor lists are attached only when present. The event is
     * still subject to sampling.
     */
    public static void reportInitResult(Context context, int result, String msg, Throwable e) {
        Event event = new Event("vdrsdk_init_result");
        event.putAttr("result", result);
        if (!TextUtils.isEmpty(msg)) {
            event.putAttr("msg", msg);
        }
        if (e != null) {
            event.putAttr("e", e.getMessage());
        }
        if (context != null) {
            Map<Integer, String> sensorsInfo = SensorUtils.getSensors(context);
            event.putAttr("sensor_common", formatCommonSensors(sensorsInfo));
            event.putAttr("sensor_private", formatPrivateSensors(sensorsInfo));
        }
        trackEvent(event);
    }

    /**
     * Output looks like "65537,name;65538,name;".
     */
    public static String formatPrivateSensors(Map<Integer, String> sensorsInfo) {
        StringBuilder builder = new StringBuilder();
        if (sensorsInfo != null && sensorsInfo.size() > 0) {
            for (Map.Entry<Integer, String> sensor : sensorsInfo.entrySet()) {
                int sensorType = sensor.getKey();
                String sensorName = sensor.getValue();
                // 65536 is Android's Sensor.TYPE_DEVICE_PRIVATE_BASE; types at or above it are
                // vendor-specific.
                if (sensorType >= 65536) {
                    builder.append(sensorType).append(",").append(sensorName).append(";");
                }
            }
        }
        return builder.toString();
    }

    public static void reportTcnModelFileError(Map<String, Integer> params) {
        trackEvent("get_tcn_model_file_err", params);
    }

    /**
     * Output lists type numbers only, such as "1;4;". Names are left out for the standard types.
     */
    public static String formatCommonSensors(Map<Integer, String> sensorsInfo) {
        StringBuilder builder = new StringBuilder();
        if (sensorsInfo != null && sensorsInfo.size() > 0) {
            for (Map.Entry<Integer, String> sensor : sensorsInfo.entrySet()) {
                int sensorType = sensor.getKey();
                if (sensorType < 65536) {
                    builder.append(sensorType).append(";");
                }
            }
        }
        return builder.toString();
    }

    public static void trackEvent(Event event) {
        if (event == null) {
            return;
        }
        // The configured rate is treated as a percentage; any fraction is truncated by the cast.
        int eventId = (int) TrackConfig.getSampleRate(event.getEventId());
        if (!isSampled(eventId)) {
            return;
        }
        Omega.trackEvent(event);
    }

    public static boolean isSampled(int samplePercent) {
        if (samplePercent >= 100) {
            return true;
        }
        if (samplePercent <= 0) {
            return false;
        }
        // nextInt(100) returns 0–99, so a rate of 30 passes about 30 in 100 calls.
        return RANDOM.nextInt(100) < samplePercent;
    }

    /**
     * vdr过滤的无效位置上报
     */
    public static void reportInvalidLocation(HashMap<String, String> params) {
        trackEvent("vdrsdk_filter_invalid_loc", params);
    }

    public static void reportGpsBearingChange(Map<String, String> params) {
        trackEvent("vdr_change_gps_bearing", params);
    }

    public static void trackEvent(String eventKey, Map params) {
        int eventId = (int) TrackConfig.getSampleRate(eventKey);
        if (!isSampled(eventId)) {
            return;
        }
        // A null map uses Omega's overload without attributes.
        if (params == null) {
            Omega.trackEvent(eventKey);
        } else {
            Omega.trackEvent(eventKey, params);
        }
    }

    /**
     * Same as isSampled, but in thousandths: 5 passes about 5 in 1000 calls.
     */
    public static boolean isSampledPermille(int samplePermille) {
        if (samplePermille >= 1000) {
            return true;
        }
        if (samplePermille <= 0) {
            return false;
        }
        return RANDOM.nextInt(1000) < samplePermille;
    }
}
