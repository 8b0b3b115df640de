package q50;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * Static wrapper over one MMKV instance; every call is a silent no-op (or returns null) until
 * initialize has succeeded.
 */
public class SecurityTrackerKv {

    /**
     * Set only after MMKV.initialize returns normally, so a failed initialize leaves the whole
     * class disabled.
     */
    public static boolean initialized = false;
    public static final String TAG = "KVUtils";

    public static void remove(String key) {
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            SecurityLogger.warn(TAG, "key is empty");
            return;
        }
        MMKV mmkv = getMmkv();
        if (mmkv == null) {
            return;
        }
        mmkv.removeValueForKey(key);
    }

    public static void putBytes(String key, byte[] value) {
        if  (!initialized) {
            return;
        }

        if (TextUtils.isEmpty(key)) {
            SecurityLogger.warn(TAG, "key is empty");
            return;
        }

        MMKV mmkv = getMmkv();
        if (mmkv == null) {
            return;
        }

        mmkv.encode(key, value);
    }

    public static void putParcelable(String key, Parcelable value) {
        if (!initialized) {
            return;
        }

        if (TextUtils.isEmpty(key)) {
            SecurityLogger.warn(TAG, "key is empty");
            return;
        }

        MMKV mmkv = getMmkv();
        if (mmkv == null) {
            return;
        }

        mmkv.encode(key, value);
    }

    /**
     * Unlike the other accessors this does not reject an empty key; it is passed straight to MMKV.
     */
    public static Parcelable getParcelable(String key, Class clazz) {
        if (!initialized) {
            return null;
        }

        MMKV mmkv = getMmkv();
        if (mmkv == null) {
            return null;
        }

        return mmkv.decodeParcelable(key, clazz);
    }

    public static byte[] decodeBytes(String key) {
        if (!initialized) {
            return null;
        }

        if (TextUtils.isEmpty(key)) {
            SecurityLogger.warn(TAG, "key is empty");
            return null;
        }

        MMKV mmkv = getMmkv();
        if (mmkv == null) {
            return null;
        }

        // A missing key yields null, the same result as "not initialized", so callers cannot tell
        // the two apart.
        return mmkv.decodeBytes(key, null);
    }

    public static void initialize(Context context) {
        try {
            // Any exception here is swallowed; initialized stays false and all later calls quietly
            // do nothing.
            MMKV.initialize(context);
            initialized = true;
        } catch (Exception e) {

        }
    }

    public static MMKV getMmkv() {
        if  (!initialized) {
            return null;
        }
        // All data lives under this single fixed ID, so every caller shares one key namespace.
        MMKV mmkv = MMKV.mmkvWithID("security_tracker_mmkv");
        return mmkv;
    }

}
