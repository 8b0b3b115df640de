package vg;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class OmegaTracker
{

    /**
     * @param driverId
     *         司机ID
     * @param type
     *         事件类型
     * @param selection
     *         事件参数
     * @param safeModel
     *         额外信息
     */
    public static void trackRecordEvent(String driverId, int type, int selection, String safeModel) {

        // Any failure while building or sending the event is printed and swallowed, so tracking
        // never throws to the caller.
        try {
            final Map<String, Object> map = new HashMap<>();
            map.put("type", type);
            map.put("param", selection);
            map.put("extra", safeModel);
            map.put("driver_id", driverId);
            Omega.trackEvent("driver_record_event", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
