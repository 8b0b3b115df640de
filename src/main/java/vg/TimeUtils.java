package vg;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class TimeUtils {

    /**
     * 年月日时分秒毫秒
     */
    public static final String YMD_HMSS = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * 1e11 ms is within the early 1970s, so anything smaller is treated as seconds rather than
     * milliseconds.
     */
    public static final double MILLIS_THRESHOLD = 1e11;

    /**
     * 获取格式化的当前时间字符串
     */
    public static String formatNow(String format) {

        return format(nowMillis(), format);
    }

    // 小于阈值的值会被乘以1000
    public static long nowMillis() {
        long millis = System.currentTimeMillis();

        // Example: 1,700,000,000 is below the threshold and becomes 1,700,000,000,000.
        return millis < MILLIS_THRESHOLD ? millis * 1000 : millis;
    }

    /**
     * 按指定格式格式化时间戳，格式为空时返回空字符串
     *
     * @param millis 毫秒时间戳
     */
    public static String format(long millis, String format) {
        if (StringUtils.isEmpty(format)) {
            return "";
        } else {
            Date date = new Date(millis);
            SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
            return df.format(date);
        }
    }

}
