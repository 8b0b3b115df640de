package assistant

import android.content.Context

/**
 * Sets up the assist side of the app: the monitor that keeps the push link up.
 */
object AssistantInitializer {
    fun init(context: Context): Boolean {
        AssistantReceiver.registAssistAlarm()
        return true
    }
}
