package go

import com.didi.sdk.business.api.BusinessContextManager
import com.didi.sdk.foundation.map.R
import java.util.concurrent.TimeUnit

/**
 * Time formatter help class.
 */
object TimeFormatter {
    /**
     * 倒计时--format
     */
    @JvmStatic
    fun formatMinuteSecond(timeUnitSecond: Long): String {
        // Negative input is clamped to zero. For example, 125 seconds gives minute 2 and second 5.
        val second = if (timeUnitSecond < 0) 0L else timeUnitSecond
        val secondTemp = second % 3600
        val minute = TimeUnit.SECONDS.toMinutes(second)
        val string = BusinessContextManager.getInstance().appContext.getString(R.string.common_txt_minute_second)
        return String.format(string, minute, second - TimeUnit.MINUTES.toSeconds(minute))
    }
}
