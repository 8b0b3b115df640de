// Stand-in for the navigation SDK's log: lines go to the map engine's log (HWLog).
package navutil;

import com.didi.hawaii.log.HWLog;

public final class NavLog {
    private NavLog() {
    }

    public static void info(String tag, String msg) {
        HWLog.log(tag, msg);
    }
}
