package s40;

import com.didichuxing.security.safecollector.DeviceInfoNameEnum;

/**
 * Asks the installed DeviceInfoFilter whether an item may be read; with no filter every item may be read.
 */
public final class DeviceInfoGuard {
    private static volatile DeviceInfoFilter filter;

    private DeviceInfoGuard() {
    }

    public static void setFilter(DeviceInfoFilter f) {
        filter = f;
    }

    public static boolean isAllowed(DeviceInfoNameEnum name) {
        DeviceInfoFilter f = filter;
        if (f == null) {
            return true;
        }
        try {
            return f.isAllowed(name);
        } catch (Throwable t) {
            return false;
        }
    }
}
