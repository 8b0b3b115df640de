package xy;

import android.hardware.SensorManager;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * VDR sensor settings from the remote switch "vdrsdk_sensor_config" (params "sensor_delay",
 * "sensor_frequency_min_us", "gyroscope_disabled"); unset or off: game-rate sampling, the
 * collector's own minimum gap, gyroscope on.
 */
public final class SensorConfig {

    public static final String TOGGLE = "vdrsdk_sensor_config";

    private SensorConfig() {
    }

    /** The SensorManager delay to register with. */
    public static int getSensorDelay() {
        return param("sensor_delay", SensorManager.SENSOR_DELAY_GAME);
    }

    /** Minimum µs between dispatched samples; 0 or less keeps the collector's default. */
    public static long getSensorFrequencyMinUs() {
        return param("sensor_frequency_min_us", 0);
    }

    public static boolean isGyroscopeDisabled() {
        return param("gyroscope_disabled", 0) == 1;
    }

    private static int param(String key, int defaultValue) {
        IToggle toggle = Apollo.getToggle(TOGGLE);
        if (toggle == null || !toggle.allow() || toggle.getExperiment() == null) {
            return defaultValue;
        }
        Object value = toggle.getExperiment().getParam(key, defaultValue);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
