package a2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 将值按照对应类型写入 Bundle，其他类型按字符串方式写入
 */
public class BundleUtil {

    /**
     * The order of checks matters: String and ArrayList are Serializable, so they must be tested
     * before the general Serializable branch. A null value falls through to the last branch and is
     * stored as the string "null".
     */
    public static void putValue(Bundle bundle, String key, Object value) {
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof ArrayList) {
            // The list is stored as a string list, so its elements are expected to be strings.
            bundle.putStringArrayList(key, (ArrayList) value);
        } else if (value instanceof String[]) {
            bundle.putStringArray(key, (String[]) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, Integer.parseInt(value.toString()));
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, Boolean.parseBoolean(value.toString()));
        } else if (value instanceof Float) {
            bundle.putFloat(key, Float.parseFloat(value.toString()));
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else {
            bundle.putString(key, String.valueOf(value));
        }
    }
}
