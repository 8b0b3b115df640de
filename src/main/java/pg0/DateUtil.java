package pg0;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期相关的数据类封装
 */
public class DateUtil {

    /**
     * The trailing SS holds milliseconds, e.g. 2020-01-02 03:04:05:123.
     */
    public static final String HMSS = "yyyy-MM-dd HH:mm:ss:SS";

    /**
     * SimpleDateFormat is not thread-safe, so each thread keeps its own instance.
     */
    public static ThreadLocal<DateFormat> FORMATTER = new ThreadLocal<DateFormat>() {
        @Override
        public DateFormat initialValue() {
            return new SimpleDateFormat(HMSS, Locale.US);
        }
    };

    public static Date parse(String strDate) throws ParseException {
        return FORMATTER.get().parse(strDate);
    }

    public static String format(Date date) {
        return FORMATTER.get().format(date);
    }
}
