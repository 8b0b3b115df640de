package report;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import config.MapElementDrawInputConfig;

/** Tracking of the parking line: shown on a page, and shown on the main page. */
public final class ParkLineReporter {
    public static final String EVENT_DISPLAY = "map_parkline_sw";
    public static final String EVENT_MAIN_PAGE_DISPLAY = "map_parkline_main_page_sw";

    private ParkLineReporter() {
    }

    public static void reportParkLineDisplay(String sourcePage, String searchId, MapElementDrawInputConfig config,
                                             String lineType) {
        Map<String, Object> attrs = attrs(sourcePage, searchId, config);
        attrs.put("line_type", lineType);
        Omega.trackEvent(EVENT_DISPLAY, attrs);
    }

    public static void reportMainPageDisplay(String sourcePage, String searchId, MapElementDrawInputConfig config) {
        Omega.trackEvent(EVENT_MAIN_PAGE_DISPLAY, attrs(sourcePage, searchId, config));
    }

    private static Map<String, Object> attrs(String sourcePage, String searchId, MapElementDrawInputConfig config) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("source_page", sourcePage);
        attrs.put("search_id", searchId);
        attrs.put("order_id", config == null ? null : config.orderId);
        return attrs;
    }
}
