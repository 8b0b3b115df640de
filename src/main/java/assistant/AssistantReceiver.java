package assistant;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.foundation.push.didi.connection.PushStateMonitor;

import com.didi.sdk.business.api.AppContextProvider;

/**
 * Static holder for the push state monitor; a non-null field means registration is active and must
 * be undone before registering again.
 */
public class AssistantReceiver {

    public static PushStateMonitor pushStateMonitor;
    public static final String ACTION_GET_DAYINFO = "action.get2.dayinfo";

    /**
     * 取消辅助进程
     *
     */
    public static void cancelAssistAlarm() {
        AppLogger.getLogger().info("AssistantReceiver::cancelAssistAlarm");
        // Only unregisters when a monitor was recorded, so repeated cancels are harmless no-ops.
        if (pushStateMonitor != null) {
            PushStateMonitor.unregister(AppContextProvider.getInstance().getAppContext());
            pushStateMonitor = null;
        }
    }



    public static void cancel() {

        cancelAssistAlarm();

    }

    /**
     * 注册辅助进程
     */
    public static void registAssistAlarm() {
        AppLogger.getLogger().info("AssistantReceiver::registAssistAlarm");
        // Cancel first so a second register call never leaves two registrations active.
        cancelAssistAlarm();
        pushStateMonitor = new PushStateMonitor();
        PushStateMonitor.register(AppContextProvider.getInstance().getAppContext());
    }
}
