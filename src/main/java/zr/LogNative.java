package zr;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** Reports of the mmap log writer: failed write statuses and the switch in force. */
public final class LogNative {
    public static final String EVENT_WRITE_STATUS = "tech_logging_write_status";
    public static final String EVENT_MMAP_SWITCH = "tech_logging_mmap_switch";

    private LogNative() {
    }

    public static void reportWriteStatus(int code, String day) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("code", code);
        attrs.put("day", day);
        Omega.trackEvent(EVENT_WRITE_STATUS, attrs);
    }

    public static void reportMmapSwitch(int on) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("mmap", on);
        Omega.trackEvent(EVENT_MMAP_SWITCH, attrs);
    }
}
