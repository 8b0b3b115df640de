package y4;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class SctxToggles {

    public static final String naviBobaoToggle = "didimap_android_hwi_navi_bobao_toggle";
    // 路线红绿灯toggle
    public static final String trafficLightToggle = "android_psg_sctx_route_traffic_light_toogle";
    // 抹去线路toggle
    public static final String eraseRouteToggle = "android_carpool_sctx_erase_route_toggle";
    // 行程中展示交通事件开关
    public static final String showTrafficEventToggle = "android_passenger_show_traffic_event_in_sctx";
    //计数上报开关
    public static final String countUploadToggle = "sctx_count_upload";
    //用户自定义url设置
    public static final String debugUrlToggle = "android_sctx_debug_url_setting_toggle";
    public static final String testUrlIp = "test_url_ip";

    /**
     * Always returns true; no toggle is consulted.
     */
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isCountUploadEnabled() {
        // Reads the toggle from Apollo on every call, so a remote change shows up on the next call
        // without caching.
        IToggle t = Apollo.getToggle(countUploadToggle);
        return t.allow();
    }

    /**
     * 测试或者debug环境支持自定义url设定
     */
    public static IToggle getDebugUrlToggle() {
        IToggle t = Apollo.getToggle(debugUrlToggle);
        return t;
    }

    public static boolean isShowTrafficEventEnabled() {
        IToggle t = Apollo.getToggle(showTrafficEventToggle);
        return t.allow();
    }

    /**
     * Returns "" for a null toggle or when allow() is false. Otherwise it returns
     * the testUrlIp parameter, which defaults to "".
     */
    public static String getDebugUrl(IToggle toggle) {
        if (toggle == null) {
            return "";
        }
        if (toggle.allow()) {
            String subUrl = toggle.getExperiment().getParam(testUrlIp, "");
            return subUrl;
        }
        return "";
    }

    public static boolean isTrafficLightEnabled() {
        IToggle t = Apollo.getToggle(trafficLightToggle);
        return t.allow();
    }

    public static boolean isEraseRouteEnabled() {
        IToggle t = Apollo.getToggle(eraseRouteToggle);
        return t.allow();
    }
}
