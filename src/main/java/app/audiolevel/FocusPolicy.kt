package app.audiolevel

import android.os.SystemClock

/** Notes each focus request before it is built, so the log shows how often focus is asked for. */
object FocusPolicy {

    @Volatile
    private var lastRequestAt = 0L

    @JvmStatic
    fun prepare() {
        val now = SystemClock.elapsedRealtime()
        val since = if (lastRequestAt == 0L) -1 else now - lastRequestAt
        lastRequestAt = now
        AudioLogger.log("PlayFocus request, ms since last: $since")
    }
}
