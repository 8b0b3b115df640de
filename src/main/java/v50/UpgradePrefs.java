package v50;

import android.content.Context;
import android.content.SharedPreferences;

import z50.DeviceInfo;

public class UpgradePrefs {
    public static final String KEY_VERSION_ID = "key_version_id";
    // 服务器下发的版本号
    public static final String KEY_APP_VERSION = "key_app_version";
    // 任务id
    public static final String KEY_TASK_ID = "key_task_id";
    // 升级类型
    public static final String KEY_UPDATE_TYPE = "key_update_type";
    // 本地原始的apk路径
    public static final String KEY_UPDATE_APK_OLD_PATH = "key_update_apk_old_path";
    // 最后一次显示升级dialog的config时间戳
    public static final String KEY_LAST_SHOW_UPGRADE_DIALOG_TIME = "key_update_interval";
    // 最后一次显示升级dialog的版本号
    public static final String KEY_LAST_SHOW_UPGRADE_DIALOG_VERSION = "key_last_version";

    public static final String KEY_SUUID = "key_suuid";

    public static UpgradePrefs instance;
    public SharedPreferences prefs;

    /**
     * The file name includes the device uuid, so a different uuid reads a separate, empty store.
     */
    public UpgradePrefs(Context context) {
        String transformUUID = DeviceInfo.getDeviceUuid();
        String fileName = transformUUID + "_preferences";
        prefs = context.getApplicationContext().getSharedPreferences(fileName, 0);
    }

    /**
     * The application context is kept rather than the caller's, so the singleton does not hold an
     * Activity alive.
     */
    public static UpgradePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new UpgradePrefs(context.getApplicationContext());
        }
        return instance;
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        applyEditor(editor);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        applyEditor(editor);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        applyEditor(editor);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    /**
     * apply() writes to disk asynchronously. A read straight after a put still sees the new value
     * in memory, but a write may be lost if the process dies first.
     */
    public final void applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
