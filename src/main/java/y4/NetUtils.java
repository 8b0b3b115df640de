package y4;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;
import java.util.zip.GZIPOutputStream;

public class NetUtils {
    public static final int MAX_RETRY = 6;

    /**
     * Seeded with the load time and bumped on each generateRandomId call, so seeds differ even
     * within one millisecond.
     */
    public static long counter = System.currentTimeMillis();

    public static String getVersion() {
        return "1.0.0.441-SNAPSHOT";
    }

    public static String getCommitHash() {
        return "a325871ca3a81cb6306799d7b1a87f8369231bf4";
    }

    /**
     * Builds 12 digits: the last 6 digits of the current millis, then a number from 100000 to
     * 999999. Math.random() is below 1, so the value stays at six digits. For example, millis
     * ending 123456 with rdm 457312 gives "123456457312" before encoding.
     */
    public static String generateTraceId(Context context) {
        if (context == null) {
            return "";
        } else {
            StringBuilder stringBuilder = new StringBuilder(12);
            String timeStamp = Long.toString(System.currentTimeMillis());
            int len = timeStamp.length();
            stringBuilder.append(timeStamp.substring(len - 6, len));
            int rdm = (int) (100000 * (Math.random() * 9 + 1));
            stringBuilder.append(rdm);

            return IdEncoder.encode(stringBuilder.toString());
        }
    }

    /**
     * Returns null for an invalid url. log_id joins two independently generated trace ids, so it
     * is twice the length of span_id.
     */
    public static String buildTraceUrl(String url, Context context) {
        if (UrlValidator.isInvalid(url)) {
            return null;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("caller_id", "android.sdk")
                .appendQueryParameter("span_id",
                                      generateTraceId(context))
                .appendQueryParameter("log_id",
                                      generateTraceId(context) + generateTraceId(context))
                .build().toString();
    }

    /**
     * Returns null for null or empty input and for any I/O failure, so callers must handle null
     * rather than an empty array.
     */
    public static byte[] gzipCompress(byte[] inBytes) {
        if (inBytes == null || inBytes.length <= 0) return null;

        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(inBytes);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPOutputStream zip = new GZIPOutputStream(baos);
            byte[] buffer = new byte[1024];
            int n = 0;
            while ((n = bais.read(buffer)) > 0) {
                zip.write(buffer, 0, n);
            }
            // finish writes the gzip trailer; reading baos before this would give truncated,
            // undecodable output.
            zip.finish();
            zip.close();
            byte[] outBytes = baos.toByteArray();
            baos.close();
            bais.close();

            return outBytes;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null input gives ""; NO_WRAP keeps the result on one line with no newlines.
     */
    public static String base64Encode(byte[] sourceBytes) {
        String dest;

        if (sourceBytes != null) {
            dest = Base64.encodeToString(sourceBytes, Base64.NO_WRAP);
        } else {
            dest = "";
        }

        return dest;
    }

    /**
     * Returns 16 lowercase hex characters. Each byte prints as two digits, even when negative.
     */
    public static String generateRandomId() {
        Random generator = new Random();
        byte[] bytes = new byte[8];
        counter++;
        generator.setSeed(System.currentTimeMillis() + counter);
        generator.nextBytes(bytes);
        return String.format("%02x%02x%02x%02x%02x%02x%02x%02x", bytes[0],
                             bytes[1], bytes[2], bytes[3], bytes[4], bytes[5],
                             bytes[6], bytes[7]).toLowerCase();
    }
}
