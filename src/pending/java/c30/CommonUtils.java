package c30;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.didichuxing.mas.sdk.quality.report.collector.PackageCollector;
import com.didichuxing.omega.sdk.analysis.Tracker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import env.DebugFlags;

/**
 * 通用工具方法
 */
public class CommonUtils {

    public static CounterStorage storage;

    /**
     * Must be called before the daily counter methods, which use storage directly.
     */
    public static void init(Context context) {
        storage = new CounterStorage(context);
    }

    /**
     * 是否达到上限
     */
    public static boolean isDailyCountReached(String key, int maxCount) {
        // 北京时间
        long dayNumber = (System.currentTimeMillis() + (1000 * 60 * 60 * 8)) / (1000 * 60 * 60 * 24);

        long recordDay = storage.getLong(key);
        // A stored day other than today means today has no count yet, so the limit is not reached.
        if (dayNumber == recordDay) {
            // 这一天已经上报了，还是这一天
            String keyOfDay = key + dayNumber;

            // 根据当前天当前日期找到计数
            int recordCount = storage.getInt(keyOfDay);
            if (recordCount >= maxCount) {
                // 不能在打日志了
                return true;
            }
        }
        return false;
    }

    /**
     * 上次上报是不是其他天，覆盖计数
     */
    public static void countDaily(String key) {
        // 北京时间
        long dayNumber = (System.currentTimeMillis() + (1000 * 60 * 60 * 8)) / (1000 * 60 * 60 * 24);
        // Counts live under key plus day index, e.g. "upload" with day 19000 becomes
        // "upload19000".
        String keyOfDay = key + dayNumber;
        long recordDay = storage.getLong(key);

        // First call on a new day starts the count at 1 under that day's key and records the day.
        if (dayNumber != recordDay) {
            storage.log(key + recordDay);
            storage.putLong(key, dayNumber);
            storage.putInt(keyOfDay, 1);
        } else {
            // 这一天已经上报了，还是这一天
            int count = storage.getInt(keyOfDay);
            int newCount = count + 1;
            storage.putInt(keyOfDay, newCount);
        }
    }

    /**
     * @param str    原始字符串
     * @param limit  限制长度
     * @return String
     */
    public static String truncateString(String str, int limit) {
        String result = "";
        if (str != null) {
            // Size is measured in bytes of the platform default charset, but the cut is in chars
            // at limit/4, assuming up to four bytes per char.
            int size = str.getBytes().length;
            try {
                // Strings that do not survive a UTF-8 round trip are replaced by an empty string.
                if(str.equals(new String(str.getBytes("UTF-8"),"UTF-8"))) {
                    if (size > limit) {
                        str = str.substring(0, limit / 4);
                    }
                    result = str;
                }
                else {
                    result = "";
                }
            } catch (Exception e) {
                MasLogger.info("spiltStringLimit fail: " + str + " cause: " + e.getMessage());
            }
        }
        return result;
    }

    /**
     * 对字节进行标准格式化KB/MB
     */
    public static String formatFileSize(long byteSize) {
        // Uses 1024-based units; 1536 bytes gives "1.50KB".
        double tmpSize = 1.0 * byteSize;
        double kb = tmpSize / 1024;
        if (kb < 1) {
            return byteSize + "B";
        }
        double mb = tmpSize / (1024 * 1024);
        if (mb < 1) {
            return formatDecimal2(kb) + "KB";
        }
        double gb = tmpSize / (1024 * 1024 * 1024);
        if (gb < 1) {
            return formatDecimal2(mb) + "MB";
        }
        return formatDecimal2(gb) + "GB";
    }

    public static String formatDecimal2(double source) {
        // Goes through the decimal string of the double so rounding follows its printed value,
        // e.g. 2.675 becomes 2.68.
        return (new BigDecimal(source + "")).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 根据patten格式化Date
     */
    public static String formatDate(long date, String pattern) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(new Date(date));
    }

    /**
     * 根据patten格式化Date
     */
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 格式化为MM-dd HH:mm:ss
     */
    public static String formatMonthDayTime(Date date) {
        return new SimpleDateFormat("MM-dd HH:mm:ss").format(date);
    }

    /**
     * 把InputStream转为byte[]
     */
    public static byte[] readStreamToBytes(InputStream stream) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] tmp = new byte[8 * 1024];
        int count = 0;
        try {
            // On a read error, bytes gathered so far are still returned.
            while ((count = stream.read(tmp, 0, tmp.length)) != -1) {
                baos.write(tmp, 0, count);
            }
            baos.flush();
        } catch (IOException e) {
            MasLogger.warn("stream2ByteArray fail", e);
        }
        return baos.toByteArray();
    }

    public static void reportException(String tag, Throwable ex) {
        reportException(tag, ex, false);
    }

    /**
     * 日志上报异常断言
     */
    public static void reportException(String tag, Throwable ex, boolean isAssert) {
        if (ex == null) {
            return;
        }

        // In debug builds the exception is rethrown to stop the app with the calling stack.
        if (isDebug()) {
            //抛异常，能打印调用信息
            throw new RuntimeException(ex);
        }

        //log cat限制长度，(sdk 默认名+“-”)
        if (!TextUtils.isEmpty(tag) && tag.length() >= 23) {
            tag = tag.substring(0, 22);
        }

        // Exceptions without a message are not reported.
        if (TextUtils.isEmpty(ex.getMessage())) {
            return;
        }

        ex.getMessage();

        // Only assertions are sent to the tracker; other exceptions stop here.
        if (isAssert) {
            Tracker.trackGood(tag, ex);
        }
    }


    /**
     * 日志上报信息断言
     */
    public static void checkAndThrow(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (isDebug()) {
            throw new RuntimeException(msg);
        }

        //log cat限制长度，(sdk 默认名+“-”)
        if (!TextUtils.isEmpty(tag) && tag.length() >= 23) {
            tag = tag.substring(0, 22);
        }
    }

    public static String getStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static boolean isDebug() {
        return DebugFlags.isDebug();
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Null or unparsable values become 0.
     */
    public static long toLong(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Long) {
            return (Long) value;
        } else if (value instanceof Integer) {
            return ((Integer) value).longValue();
        }
        String str = String.valueOf(value);
        try {
            return Long.valueOf(str);
        } catch (Throwable ex) {
            return 0L;
        }
    }

    public static int toInt(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Integer) {
            return (Integer) value;
        }
        String str = String.valueOf(value);
        try {
            return Integer.valueOf(str);
        } catch (Throwable ex) {
            return 0;
        }
    }

    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    public static String abbreviatePackageName(String packageName) {
        // Every segment but the last shrinks to its first letter, e.g. "com.example.app" becomes
        // "c.e.app"; an empty segment throws.
        String[] pkgs = packageName.split("\\.");
        StringBuilder sb = new StringBuilder(32);
        for (int i = 0; i < pkgs.length - 1; i++) {
            char first = pkgs[i].charAt(0);
            sb.append(first);
            sb.append(".");
        }
        sb.append(pkgs[pkgs.length - 1]);
        return sb.toString();
    }

    public static String generateUuid() {
        UUID uuid = UUID.randomUUID();

        // Sixteen bytes encode to 22 URL-safe characters with no padding.
        ByteBuffer buf = ByteBuffer.wrap(new byte[2 * 8]);
        buf.putLong(uuid.getMostSignificantBits());
        buf.putLong(uuid.getLeastSignificantBits());

        // Underscore becomes a dash, so the result uses only letters, digits and dashes.
        return Base64.encodeToString(buf.array(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE).replace('_', '-');
    }

    public static String md5Hex(String str) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6',
                '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] btInput = str.getBytes("utf-8");
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char[] outStr = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Masking after the shift drops sign extension, so negative bytes still give two
                // upper-case hex digits.
                outStr[k++] = hexDigits[byte0 >>> 4 & 0xf];
                outStr[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(outStr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getMetaDataString(Context ctx, String key) {
        try {
            String pkn = PackageCollector.getPackageName();
            if (TextUtils.isEmpty(pkn)){
                return "";
            }
            PackageManager packageManager = ctx.getPackageManager();
            ApplicationInfo ai = packageManager.getApplicationInfo(pkn,
                    PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                String metaData;
                if (ai.metaData.containsKey(key)) {
                    // Non-string values such as numbers are rendered in plain decimal without
                    // exponent.
                    if (ai.metaData.get(key) instanceof String) {
                        metaData = ai.metaData.getString(key);
                        if (metaData != null) {
                            return metaData.trim();
                        }
                    } else {
                        Object metaD = ai.metaData.get(key);
                        if (metaD != null) {
                            metaData = new BigDecimal(metaD.toString()).toPlainString();
                            if (metaData != null) {
                                return metaData.trim();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
