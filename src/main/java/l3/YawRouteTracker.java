package l3;

import com.didi.hawaii.utils.HWSystem;
import com.didichuxing.omega.sdk.Omega;

import e2.KeepField;

import java.util.HashMap;

public class YawRouteTracker {

    public static final String TAG = "Way" + "OutTrackerManager";

    @KeepField(desc = "弱网条件下收到偏航请求回复")
    public static final String PUB_MAP_NAVI_YAW_DRAWROUTE_BT = "pub_map_navi_yaw_drawroute_bt";

    public int index;

    public long triggerTime;

    public long receiveTime;

    public long diffTime;

    /**
     * Starts a timing window, which onReceived closes; stores the request index used in the
     * report.
     */
    public void markTrigger(int index) {
        this.index = index;
        this.triggerTime = HWSystem.currentTime();
    }

    /**
     * Stamps the receive time and reports the elapsed time since the last markTrigger. If
     * markTrigger never ran, triggerTime is 0 and diff_time equals the raw timestamp.
     */
    public void onReceived(String routeId, boolean success, String errMsg) {
        receiveTime = HWSystem.currentTime();
        diffTime = receiveTime - triggerTime;

        report(routeId, success, errMsg);
    }

    /**
     * Sends one event with the current fields; success is reported as 1 or 0 and errMsg is passed
     * as given, null included.
     */
    public final void report(String routeId, boolean success, String errMsg) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("idx", index);
        map.put("routid", routeId);
        map.put("trigger_time", triggerTime);
        map.put("receive_time", receiveTime);
        map.put("diff_time", diffTime);
        map.put("result", success ? 1 : 0);
        map.put("code", errMsg);
        Omega.trackEvent(PUB_MAP_NAVI_YAW_DRAWROUTE_BT, map);
    }
}
