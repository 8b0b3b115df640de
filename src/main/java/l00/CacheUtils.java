package l00;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.peltelin.driver.util.SystemServiceUtils;

import java.io.Closeable;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class CacheUtils {

    /**
     * Integer division truncates: 1536 gives 1KB. In the MB range i % 100 is always 0, so 5MB
     * prints "5.0MB".
     */
    public static String formatSize(long size) {
        long KB = size / 1024;
        if (KB < 1) {
            return String.valueOf(size) + "B";
        }

        long MB = KB / 1024;
        if (MB < 1) {
            return String.valueOf(KB) + "KB";
        }

        if (MB < 1024) {
            long i = MB * 100;
            return String.valueOf(i / 100) + "." + String.valueOf(i % 100) + "MB";
        }

        // Two decimals without zero padding: 1536MB gives GB = 150, printed "1.50GB", while 1025MB
        // gives 100, printed "1.0GB".
        long GB = MB * 100 / 1024;
        return String.valueOf(GB / 100) + "." + String.valueOf(GB % 100) + "GB";
    }

    /**
     * Accepts null; a close failure is only printed, never rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {

        // A null context or a missing ConnectivityManager counts as no network.
        if (context == null) {
            return false;
        }

        ConnectivityManager manager = (ConnectivityManager) SystemServiceUtils.getSystemService(context.getApplicationContext(), Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }

        NetworkInfo netinfo = manager.getActiveNetworkInfo();
        if (netinfo != null && netinfo.isAvailable()) {
            return true;
        }

        return false;
    }

    /**
     * Returns a 32-char lowercase hex digest, or null on any failure, including a null input.
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(text.getBytes("UTF-8"));
            BigInteger bigInt = new BigInteger(1, digest.digest());
            String md5 = bigInt.toString(16);
            // BigInteger drops leading zeros, so the hex string is padded back to 32 chars.
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
            return md5;
        } catch (Exception e) {
            return null;
        }
    }
}
