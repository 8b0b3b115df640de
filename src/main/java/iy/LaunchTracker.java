package iy;

import com.didi.tools.performance.launch.LaunchMonitorInitializer;
import com.didi.tools.performance.launch.LaunchMonitor;

import java.util.Map;

/**
 * Static pass-through to LaunchMonitor so callers depend only on this class.
 */
public class LaunchTracker {

    public static void reportPageExtras(Map<String, Object> param) {
        LaunchMonitor.reportPageExtras(param);
    }

    public static void reportLaunchExtras(Map<String, Object> param) {
        LaunchMonitor.reportLaunchExtras(param);
    }

    public static void setBusinessLaunch() {
        // Sets the monitor's business-launch flag; nothing here resets it.
        LaunchMonitor.businessLaunch = true;
    }

    public static void markStage(String stage, long duration) {
        LaunchMonitor.markStage(stage, duration);
    }

    public static void addParamsProvider(ParamsProvider paramsProvider) {
        LaunchMonitor.addParamsProvider(paramsProvider);
    }

    public static void initBubble() {
        LaunchMonitorInitializer.init();
    }

    /**
     * Supplies extra tracking parameters each time LaunchMonitor asks for them.
     */
    public interface ParamsProvider {
        /**
         * 获取埋点参数
         *
         * @return 埋点参数
         */
        Map<String, Object> getParams();
    }

}
