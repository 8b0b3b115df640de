package zr;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Log-line time stamps: "yyyy-MM-dd HH:mm:ss.SSS" in the device's time zone. */
public final class DateFormatter {
    private static final ThreadLocal<SimpleDateFormat> FORMAT =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US));

    private DateFormatter() {
    }

    public static String format(long timeMillis) {
        return FORMAT.get().format(new Date(timeMillis));
    }

    public static String format(Date date) {
        return date == null ? "" : FORMAT.get().format(date);
    }
}
