package q;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class OmegaTracker {

    public static class Holder {
        /**
         * The single shared instance used by all tracking calls.
         */
        public static OmegaTracker INSTANCE = new OmegaTracker();
        public static OmegaTracker getInstance() {
            return INSTANCE;
        }
    }

    public static OmegaTracker getInstance() {
        return Holder.getInstance();
    }

    public void trackEnterOcrPage() {
        Omega.trackEvent("addBankCard_enter_OCR_page");
    }

    public void trackOcrConfirmClick() {
        Omega.trackEvent("addBankCard_click_OcrcardNo_confirmBtn");
    }

    public void trackSwitchClick() {
        Omega.trackEvent("addBankCard_click_switchBtn");
    }

    public void trackShowOcrModal() {
        Omega.trackEvent("addBankCard_show_OcrcardNoModal");
    }

    /**
     * State is sent as 1 or 0, and time is passed through unchanged.
     */
    public void trackOcrResult(boolean success, long time) {
        Map<String, Object> map = new HashMap<>();
        map.put("state", success ? 1 : 0);
        map.put("time", time);
        Omega.trackEvent("addBankCard_ocr_result", map);
    }

}
