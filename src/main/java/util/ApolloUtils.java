package util;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class ApolloUtils {

    public static boolean isEnabled(String name) {
        return isToggleOn(name, false);
    }

    /**
     * Despite the empty default, returns null when the toggle is off.
     */
    public static String getString(String name, String param) {
        return getStringOrDefault(name, param, "");
    }

    public static int getIntValue(String name, String param, int defaultValue) {
        IToggle IToggle = Apollo.getToggle(name);
        if (IToggle.allow()) {
            int value = IToggle.getExperiment().getParam(param, defaultValue);
            return value;
        }
        return defaultValue;
    }

    public static String getStringValue(String name, String param) {
        return getStringOrDefault(name, param, "");
    }

    public static boolean isToggleOn(final String name, final boolean defaultValue) {
        IToggle toggle = Apollo.getToggle(name, defaultValue);
        return toggle.allow();
    }

    public static String getStringIfAvailable(String name, String param, String defaultValue) {

        // Unlike getStringOrDefault, a null toggle or an off toggle both yield defaultValue.
        IToggle IToggle = Apollo.getToggle(name);
        if (null != IToggle && IToggle.allow()) {
            String value = IToggle.getExperiment().getParam(param, defaultValue);
            return value;
        }
        return defaultValue;
    }

    /**
     * Returns null, not the default, when the toggle is off; the default only covers a missing
     * parameter.
     */
    public static String getStringOrDefault(String name, String param, String defaultValue) {

        IToggle IToggle = Apollo.getToggle(name);
        if (IToggle.allow()) {
            String value = IToggle.getExperiment().getParam(param, defaultValue);
            return value;
        }
        return null;
    }

    /**
     * Reads the parameter without checking whether the toggle is on.
     */
    public static <T> T getValueOrDefault(String name, String param, T defaultValue) {
        IToggle IToggle = Apollo.getToggle(name);
        return IToggle.getExperiment().getParam(param, defaultValue);
    }

    /**
     * True only when the toggle is on and the parameter equals targetValue.
     */
    public static boolean hasIntValue(String name, String param, int defaultValue, int targetValue) {
        IToggle IToggle = Apollo.getToggle(name);
        return IToggle.allow()
                && IToggle.getExperiment().getParam(param, Integer.valueOf(defaultValue)).intValue() == targetValue;
    }

    /**
     * Only the value 1 counts as on; an off toggle reads as 0.
     */
    public static boolean isFlagOn(String name, String param) {
        return getIntValue(name, param, 0) == 1;
    }

    public static String getStringParam(String name, String param) {
        return getStringOrDefault(name, param, "");
    }

    /**
     * Returns -1 when the toggle is off or absent, not defaultValue.
     */
    public static int getIntIfAvailable(String name, String param, int defaultValue) {
        IToggle IToggle = Apollo.getToggle(name);
        if (null != IToggle && IToggle.allow()) {
            int value = IToggle.getExperiment().getParam(param, defaultValue);
            return value;
        }
        return -1;
    }

    /**
     * Configured value is minutes; the default of 15 gives 900000 ms. int arithmetic overflows
     * above about 35791 minutes.
     */
    public static int getBookingMarkTimeMillis() {
        return getIntValue("sctx_booking_mark", "time", 15) * 60 * 1000;
    }

    /**
     * Configured minutes to milliseconds; the default of 30 gives 1800000 ms.
     */
    public static int getBackgroundWindowMillis() {
        return getIntValue("outside_floating_window_new", "background_time", 30) * 60 * 1000;
    }

    public static int getCloseTimeSeconds() {
        // Value is read even when the toggle is off, defaulting to 5.
        return getValueOrDefault("app_flier_autoclose_evaluate_toggle", "close_time", 5);
    }
}
