package quiet;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;

import com.wsg.wsgbackup.WsgQuiteNative;

import java.security.MessageDigest;

import org.json.JSONObject;

public class QuietHelper {

    static {
        // 加载 so 文件
        try {
            System.loadLibrary("quiet");
        } catch (Throwable e) {
            new StringBuilder().append("load elf error ").append(e);
        }
    }

    // 存储 quiet 环境探测结果。
    public static volatile String quietResult = null;

    // 初始化完成标志
    public static volatile boolean initialized = false;

    // xor key
    public static final int XOR_KEY = 7;

    // 初始化时使用 Context 实例
    public static volatile Context appContext = null;

    public static boolean init(Context context) {
        if (context == null) {
            return false;
        }

        // Only the first non-null context is kept. The application context is stored so that no
        // Activity is held by this static field.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }

        // 如果已经初始化，则直接返回
        if (initialized) {
            return true;
        }
        // 如果已有结果，则直接返回
        if (quietResult != null) {
            return true;
        }

        // The probe runs off the calling thread. init returns true as soon as the task is queued,
        // so callers must poll getResultOrPending until the result arrives.
        ThreadUtils.runOnNonUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    long start = System.currentTimeMillis();
                    // 使用具备语义的线程名
                    Thread.currentThread().setName("wsg_quiet_thread");

                    // Keys a1 to a5 are fixed. Each value is whatever its probe returned,
                    // including an exception message if the probe threw.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("a1", getNativeVersionText());
                    jsonObject.put("a2", getFilesInfoText());
                    jsonObject.put("a3", getSignInfo());
                    jsonObject.put("a4", getXposedFlag());
                    jsonObject.put("a5", getNativeInfo());

                    setResult(jsonObject.toString());
                    long end = System.currentTimeMillis();
                    new StringBuilder().append("WsgQuiet init finish \n ").append(getQuietResult());
                    new StringBuilder().append("WsgQuiet init time ").append(end - start);
                    // 设置初始化完成标志
                    setInitialized(true);
                } catch (Throwable e) {
                    new StringBuilder().append("wsg_quiet_thread init error ").append(e);
                    // On failure the stored result is the exception message, which can be null.
                    // getResultOrPending then keeps reporting "Initializing".
                    setResult(e.getMessage());
                    // 设置初始化完成标志
                    setInitialized(true);
                }
            }
        });
        return true;
    }

    public static boolean setInitialized(boolean isInitialized) {
        initialized = isInitialized;
        return isInitialized;
    }


    public static String getNativeInfo() {
        return readNativeInfo();
    }

    public static String getNativeVersionText() {
        return getNativeVersion();
    }

    public static String getSignInfo() {
        return getSignatureInfo();
    }

    public static String getXposedFlag() {
        return checkXposed();
    }

    public static String getFilesInfoText() {
        return buildFilesInfo();
    }

    public static String getQuietResult() {
        return quietResult;
    }

    /**
     * A null or empty result is treated as still pending. With isEncrypted set, the JSON comes
     * back XOR-masked and Base64-encoded.
     */
    public static String getResultOrPending(boolean isEncrypted) {
        // 1. 未完成检测时，返回等待提示
        if (quietResult == null || quietResult.isEmpty()) {
            return "Wsg WsgQuiet Initializing";
        }
        // 2. 已完成检测，根据isEncrypted返回结果
        return isEncrypted ? xorEncode(quietResult) : quietResult;
    }

    /**
     * 设置 quiet 结果，并返回该结果
     */
    public static String setResult(String result) {
        quietResult = result;
        return result;
    }

    public static String getNativeVersion() {
        try {
            // Concatenating with the empty string turns any return type, including null, into a
            // String.
            return "" + WsgQuiteNative.j1();
        } catch (Throwable th) {
            return th.getMessage();
        }
    }

    /**
     * 读取 native 信息及 files 目录
     */
    public static String buildFilesInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("b1", WsgQuiteNative.j2());
            if (appContext != null) {
                // getFilesDir is stored as a File object. JSONObject writes it as its path string.
                jsonObject.put("b2", appContext.getFilesDir());
            }
            return jsonObject.toString();
        } catch (Throwable th) {
            return th.getMessage();
        }
    }

    /**
     * 读取 app 签名 md5
     */
    public static String getSignatureInfo() {
        try {
            if (appContext == null) {
                return "context == null";
            }
            JSONObject jsonObject = new JSONObject();

            // The native value is added only when it is non-null. "b2" holds the MD5 of the first
            // signature only.
            String j3 = WsgQuiteNative.j3(appContext);
            if (j3 != null) {
                jsonObject.put("b1", j3);
            }

            Signature[] signature = getSignatures(appContext, appContext.getPackageName());
            if (signature != null && signature.length > 0) {
                String md5 = md5Hex(signature[0].toByteArray());
                jsonObject.put("b2", md5);
            }
            return jsonObject.toString();
        } catch (Throwable th) {
            return th.getMessage();
        }
    }

    /**
     * Returns null when the package name is empty or the package-manager lookup throws, and the
     * caller skips "b2". A non-null return can still be an empty array.
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager pkgMgr = context.getPackageManager();
            PackageInfo info;
            try {
                info = pkgMgr.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                if (info != null) {
                    return info.signatures;
                }
            } catch (Throwable e) {
            }
        }
        return null;
    }

    public static String readNativeInfo() {
        try {
            return WsgQuiteNative.j4(appContext);
        } catch (Throwable th) {
            return th.getMessage();
        }
    }

    /**
     * 探测 xposed 环境
     */
    public static String checkXposed() {
        try {
            // 检测 Xposed 框架
            Class.forName("de.robv.android.xposed.XposedHelpers", false, ClassLoader.getSystemClassLoader());
            return "1";
        } catch (Throwable ignored) {
            return "0";
        }
    }

    public static String md5Hex(byte[] bytes) {
        final char[] lookup = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
                'd', 'e', 'f'};
        try {
            MessageDigest messageDigest = MessageDigest
                    .getInstance("MD5");
            messageDigest.update(bytes);
            byte[] digest = messageDigest.digest();
            // Each digest byte becomes two lowercase hex digits, so an MD5 digest gives 32
            // characters. For example, byte 0xA3 becomes "a3". The shift is masked with 0xF
            // because the byte is sign-extended first.
            final char[] out = new char[digest.length * 2];
            int i = 0;
            for (byte b : digest) {
                out[i++] = lookup[(b >>> 4) & 0xF];
                out[i++] = lookup[b & 0xF];
            }
            return new String(out);
        } catch (Exception e) {
            // An empty string means MD5 was unavailable.
            return "";
        }
    }

    /**
     * 基于 XOR 进行加密，并以 base64 编码返回。
     */
    public static String xorEncode(String str) {
        if (str == null) {
            return "encrypt input == null";
        }
        // The bytes use the platform default charset. Each byte is XORed with XOR_KEY, so 'a'
        // (0x61) becomes 0x66 ('f'), and applying XOR again reverses it. Base64.DEFAULT adds line
        // breaks to long output.
        byte[] data = str.getBytes();
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ XOR_KEY);
        }
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

}
