package upgrade;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import sysinfo.SystemInfo;

/**
 * 一些工具类方法集合 供SDK升级使用
 */
@Deprecated
public class UpgradeUtils {

    public static String uniqueId;

    public static String deviceUuid;

    public static String sdkName;

    public static Context appContext;

    public static void init(Context context) {
        // Only the first non-null context is kept. Later calls and null contexts are ignored.
        if (appContext != null || context == null) {
            return;
        }
        // The application context is stored so no activity is held by this static field.
        appContext = context.getApplicationContext();
        // Fills the sdkName cache in the background so later calls can return it directly.
        new Thread("UpgradeSDK-Utils") {
            @Override
            public void run() {
                UpgradeUtils.getSdkName();
            }
        }.start();
    }

    public static String getSdkVersion() {
        String sdkVersion = Build.VERSION.SDK;
        return TextUtils.isEmpty(sdkVersion) ? "" : sdkVersion;
    }

    public static String getDeviceModel() {
        return SystemInfo.getDeviceModel();
    }

    public static String getBootId() {
        return SystemInfo.getBootIdValue();
    }


    public static String getUniqueId() {
        // Only a non-empty value is cached. An empty or null result is fetched again on the next
        // call.
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = SystemInfo.getUniqueId();
        }
        return uniqueId;
    }

    public static String getSdkName() {
        if (TextUtils.isEmpty(sdkName)) {
            sdkName = SystemInfo.getSdkName();
        }
        return sdkName;
    }

    public static String getCountry() {
        return SystemInfo.getCountry();
    }


    public static int getAvailableMemory() {
        return SystemInfo.getAvailableMemory();
    }

    public static String getBuildId() {
        return SystemInfo.getBuildIdValue();
    }


    /**
     * Requires init() to have stored a context first.
     */
    public static int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }


    public static int getScreenHeight() {
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getDeviceUuid() {
        if (TextUtils.isEmpty(deviceUuid)) {
            deviceUuid = SystemInfo.getPackageName();
        }
        return deviceUuid;
    }


    public static String getScreenSize() {
        return getScreenWidth() + "x" + getScreenHeight();
    }

    /**
     * Returns 32 uppercase hex characters, two per MD5 byte, or null if MD5 is unavailable. The
     * string is encoded with the platform default charset.
     */
    public static char[] md5Hex(String str) {

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            byte[] bs = md.digest();
            char[] chars = new char[bs.length << 1];
            int index = 0;
            // two hex characters per digest byte
            for (int i = 0; i < chars.length; i += 2) {
                byte b = bs[index];
                int v = b & 0xff;
                index++;
                index = (byte) index;
                // Bytes below 16 get a leading '0' so every byte takes exactly two characters.
                if (v < 16) {
                    chars[i] = '0';
                    chars[i + 1] = toHexChar(v);
                } else {
                    chars[i] = toHexChar(v >> 4);
                    chars[i + 1] = toHexChar(b & 0xf);
                }
            }
            return chars;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static char toHexChar(int b) {
        // ASCII offsets: 48 + 3 gives '3', and 55 + 11 gives 'B'.
        return (char) (b < 10 ? 48 + b : 55 + b);
    }


    public static String getBuildPropVersion() {

        File file = new File("/system/build.prop");
        // Hashes the file's last-modified time. A missing file reports 0, which is hashed like any
        // other value.
        char[] bs = md5Hex(Long.valueOf(file.lastModified()).toString());
        return bs == null ? null : new String(bs);
    }

    public static String hashUrl(String url) {

        // An empty url, or an empty key derived from it, yields "" rather than null.
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String key = UrlCodec.getKey(url);

        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return UrlCodec.decode(UrlCodec.slice(5, 10, key));
    }
}
