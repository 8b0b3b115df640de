package upgrade;

/**
 * Attribute names for upgrade events. Renaming a value changes the field name sent in reports.
 */
public interface UpgradeKeys {
    String KEY_TASK_ID      = "task_id";
    String KEY_VERSION_ID   = "version_id";
    String KEY_DOWNLOAD_TYPE= "download_type";
    String KEY_UPDATE_TYPE  = "update_type";
    String KEY_IP = "ip";
    String KEY_NETWORK      = "network";
    String KEY_OPERATOR     = "operator";
    String KEY_TIME_LONG    = "time_long";
    String KEY_ERROR_REASON = "error_reason";
    String KEY_ERROR_CODE   = "error_code";
    /**
     * Counts the download retries.
     */
    String KEY_RETRY_TIMES  = "retry_times";// 下载重试次数
    String KEY_RETRY_REASON = "retry_reason";
    String APK_FILE_PROVIDER_SUFFIX = ".mas.upgrade.fileProvider";
}
