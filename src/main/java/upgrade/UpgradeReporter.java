package upgrade;

import response.UpgradeResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报工具类
 */
public class UpgradeReporter {

    /**
     * upgradeInfo must not be null, because its fields are read without a check.
     */
    public static void reportAbnormal(UpgradeResponse upgradeInfo, String key) {
        Map<String, Object> map = new HashMap<>();
        map.put("api_type", "v2");
        map.put("exceptional_key", key);
        // The sdk_version literal is repeated in reportSwitchAbnormal; keep the two in sync.
        map.put("sdk_version", "2.2.48-androidx");
        map.put("task_id", upgradeInfo.taskId);
        map.put("update_type", upgradeInfo.updateType);
        map.put("version_id", upgradeInfo.versionId);
        EventTracker.getInstance().trackEventWithAttrs("tech_upgrade_abnormal_data", map);
    }

    //服务开关关闭  状态 错误上报
    public static void reportSwitchAbnormal() {
        // Uses the same event id as reportAbnormal but carries no task, update type or version
        // fields.
        Map<String, Object> map = new HashMap<>();
        map.put("api_type", "switch");
        map.put("exceptional_key", "update");
        map.put("sdk_version", "2.2.48-androidx");
        EventTracker.getInstance().trackEventWithAttrs("tech_upgrade_abnormal_data", map);
    }
}
