package util;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/** Remote switches of the map router view (off when unset). */
public final class FeatureSwitch {
    public static final String REPORT_BTN_HIDDEN = "map_router_report_btn_hidden";
    public static final String LINE_MARGIN = "map_router_line_margin";

    private FeatureSwitch() {
    }

    public static boolean isReportBtnHidden() {
        return isOn(REPORT_BTN_HIDDEN);
    }

    public static boolean isLineMarginEnabled() {
        return isOn(LINE_MARGIN);
    }

    private static boolean isOn(String name) {
        IToggle toggle = Apollo.getToggle(name);
        return toggle != null && toggle.allow();
    }
}
