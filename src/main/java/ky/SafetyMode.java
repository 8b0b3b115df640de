package ky;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.peltelin.driver.util.SystemServiceUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import iy.LaunchMode;

import ly.AppMonitor;

import my.Logger;

import ny.DefaultValues;
import ny.PrefsHelper;
import ny.ProcessUtils;

import s40.DeviceInfo;

/**
 * Process-wide singleton that reads cached launch flags from preferences and records how the
 * current task was launched.
 */
public class SafetyMode {

    public static boolean launchSpeedEnable;

    public static boolean pageSpeedEnable;

    public static String netConfig;

    public Context context;

    /**
     * The holder class defers creating the instance until getInstance is first called, relying on
     * class-initialization locking for thread safety.
     */
    public static class InstanceHolder {

        public static final SafetyMode INSTANCE = new SafetyMode();

        public static SafetyMode get() {
            return INSTANCE;
        }
    }

    public static SafetyMode getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Does nothing outside the main process, so context stays null there and the other methods
     * must not be called from such processes.
     */
    public void init(Context context) {
        String processName = ProcessUtils.getProcessName(context);
        Logger.getInstance().info("runtime-page ", "SafetyMode initialize currentProcessName " + processName);
        if (!processName.equals(DeviceInfo.getPackageNameFor(context))) {
            return;
        }
        this.context = context;

        // Flags are read from preferences stored by the previous run before the current defaults
        // are saved, so this launch sees last run's values.
        loadConfig();
        AppMonitor.getInstance().init(context);

        commit();

        // Current defaults are persisted ten seconds after init on the main thread, so they take
        // effect on the next start.
        new Handler(Looper.getMainLooper()).postDelayed(this::saveConfig, 10 * 1000L);
    }

    public final void saveConfig() {
        PrefsHelper.getPrefs(context).put("page_speed_enable", DefaultValues.pageSpeedEnable());
        PrefsHelper.getPrefs(context).put("launch_speed_enable", DefaultValues.launchSpeedEnable());
        PrefsHelper.getPrefs(context).putString("net_config", DefaultValues.netConfig());
    }

    public final void commit() {
        PrefsHelper.getPrefs(context).commit();
    }

    /**
     * A missing key yields false for both flags and an empty net config.
     */
    public final void loadConfig() {
        pageSpeedEnable = PrefsHelper.getPrefs(context).getBoolean("page_speed_enable", false);
        launchSpeedEnable = PrefsHelper.getPrefs(context).getBoolean("launch_speed_enable", false);
        netConfig = PrefsHelper.getPrefs(context).getString("net_config", "");

        Logger.getInstance().info("runtime-page ", "SafetyMode initialize pageSpeedEnable " + pageSpeedEnable);
        Logger.getInstance().info("runtime-page ", "SafetyMode initialize launchSpeedEnable " + launchSpeedEnable);
        Logger.getInstance().info("runtime-page ", "SafetyMode initialize netConfig " + netConfig);

        detectLaunchMode();
    }

    /**
     * Only the first app task is examined; if its task info is null the mode stays 0.
     */
    public final void detectLaunchMode() {
        // 0: not determined, 1: task started by a MAIN intent, 2: started by another intent, 3: no app task
        int launchMode = 0;
        // Any failure querying tasks is logged and the mode stays 0, so launch params are still
        // written.
        try {
            ActivityManager activityManager = (ActivityManager) SystemServiceUtils.getSystemService(context, Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();

            if (appTasks == null || appTasks.isEmpty()) {
                launchMode = 3;
            } else {
                ActivityManager.AppTask appTask = appTasks.get(0);
                if (appTask.getTaskInfo() != null) {
                    Intent baseIntent = appTask.getTaskInfo().baseIntent;
                    String action = baseIntent.getAction();
                    Logger.getInstance().info("runtime-page ", "SafetyMode initialize action " + action);
                    // Objects.equals tolerates a null action, which counts as mode 2.
                    if (Objects.equals(action, Intent.ACTION_MAIN)) {
                        launchMode = 1;
                    } else {
                        launchMode = 2;
                    }
                }
            }
        } catch (Exception e) {
            Logger.getInstance().error("runtime-page ", "SafetyMode initialize boosterMode error " + e.getMessage());
        }

        Map<String, Object> launchParams = com.didi.tools.performance.launch.LaunchMonitor.launchParams;
        // Importance is always written as -1 here.
        launchParams.put("importance", -1);
        launchParams.put("launchMode", launchMode);
        launchParams.put("launchModeName", LaunchMode.getName(launchMode));
        Logger.getInstance().info("runtime-page ", "SafetyMode initialize 启动模式 " + LaunchMode.getName(launchMode));
    }

}
