package tf;

import com.didi.safety.onesdk.business.OneSdkBusiness;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import f00.Prefs;
import ye.ResultCode;

/** The OneSDK business (face, car-face, OCR ...) of the flow that runs now; null while none runs. */
public final class OneSdkManager {
    public static volatile OneSdkBusiness current;
    public static volatile CollectManager collectManager;

    private OneSdkManager() {
    }

    public static OneSdkBusiness getBusiness() {
        return current;
    }

    /** The collection flow that runs now; null while none runs. */
    public static CollectManager getCollectManager() {
        return collectManager;
    }

    /** The OneSDK's own settings (voice switches ...), kept across flows. */
    public static Prefs getPreferences() {
        CollectManager manager = collectManager;
        return new Prefs(manager != null ? manager.context : com.peltelin.driver.app.HHDriverApplication.getInstance(),
                "onesdk_preferences");
    }

    /** A tracking event's attributes: the caller's, with the running flow's oneId, bizCode and business. */
    public static Map<String, Object> buildEventParams(Map<String, Object> attrs) {
        Map<String, Object> params = new HashMap<>();
        CollectManager manager = collectManager;
        if (manager != null) {
            params.put("oneId", manager.param.oneId);
            params.put("bizCode", manager.param.bizCode);
            params.put("bizType", String.valueOf(manager.param.bizType));
        }
        if (attrs != null) {
            params.putAll(attrs);
        }
        return params;
    }

    /** Ends the running flow with this result. */
    public static void notifyResult(ResultCode state, JSONObject data) {
        CollectManager manager = collectManager;
        if (manager != null) {
            manager.notifyResult(state, data);
            if (collectManager == manager) {
                collectManager = null;
            }
        }
    }
}
