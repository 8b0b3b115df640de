package k6;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Maker and system property reads for the cutout and status bar rules.
 */
public final class RomUtils {

    private RomUtils() {
    }

    /** Build.BRAND in lower case ("huawei", "xiaomi", ...), "" when unknown. */
    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
    }

    /** A system property through android.os.SystemProperties; "" when unset or unreadable. */
    public static String getSystemProperty(String key) {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method get = props.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** True for a property set to "1" or "true". */
    public static boolean getBooleanProperty(String key) {
        String value = getSystemProperty(key).trim();
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
