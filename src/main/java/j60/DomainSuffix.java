package j60;

import android.content.Context;
import android.text.TextUtils;

import k60.DomainLog;
import k60.SuffixPreferences;

public class DomainSuffix {

    public static final String SP_KEY_DOMAIN_SUFFIX = "global_sp_key_domain_suffix";
    public static final String DEFAULT_SUFFIX = "g";
    // Filled on the first successful read or write of the stored suffix
    public volatile static String cachedSuffix = null;

    public static String getSuffix(Context context) {
        return readSuffix(context, DomainSuffix.DEFAULT_SUFFIX);
    }

    public static boolean updateSuffix(Context context, String value) {
        // Null and empty values are rejected before touching storage, so they never replace a
        // saved suffix.
        if (!TextUtils.isEmpty(value)) {
            return saveSuffix(context, value);
        } else {
            DomainLog.log("Invalid cache domain suffix value " + value);
            return false;
        }
    }

    public static boolean hasSuffix(Context context) {
        return !TextUtils.isEmpty(getSuffix(context));
    }

    public static String readSuffix(Context context, String defaultValue) {
        // An empty cached value counts as unset, so storage is read again.
        if (!TextUtils.isEmpty(cachedSuffix)) {
            return cachedSuffix;
        }
        // The default is returned when nothing is stored, and it is cached like a stored value.
        Object result = SuffixPreferences.get(context, SP_KEY_DOMAIN_SUFFIX, defaultValue);
        if (result instanceof String) {
            cachedSuffix = (String) result;
            return cachedSuffix;
        }

        // A stored value that is not a String yields an empty string, which hasSuffix treats as
        // absent.
        return "";
    }


    public static boolean saveSuffix(Context context, String value) {
        boolean result = SuffixPreferences.put(context, SP_KEY_DOMAIN_SUFFIX, value);
        // The cache changes only after a successful write, so it never holds an unsaved value.
        if (result) {
            DomainSuffix.cachedSuffix = value;
        }
        return result;
    }
}
