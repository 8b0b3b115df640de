package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

/** Repeating wake-up alarms on the elapsed-time clock. */
public final class AlarmHelper {
    private AlarmHelper() {
    }

    /** First fires delayMs from now, then every intervalMs. */
    public static void setRepeating(Context context, long delayMs, long intervalMs, PendingIntent pi) {
        AlarmManager am = alarmManager(context);
        if (am == null || pi == null) {
            return;
        }
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMs, intervalMs, pi);
    }

    public static void cancel(Context context, PendingIntent pi) {
        AlarmManager am = alarmManager(context);
        if (am == null || pi == null) {
            return;
        }
        am.cancel(pi);
    }

    private static AlarmManager alarmManager(Context context) {
        return context == null ? null : (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
