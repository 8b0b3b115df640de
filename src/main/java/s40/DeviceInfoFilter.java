package s40;

import com.didichuxing.security.safecollector.DeviceInfoNameEnum;

/**
 * This decides whether the named device info item may be read; true allows it.
 */
public interface DeviceInfoFilter {
    boolean isAllowed(DeviceInfoNameEnum infoName);
}
