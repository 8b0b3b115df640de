// Stand-in for the MMKV key-value store: one SharedPreferences file per store id (Parcelables kept as Base64 of their Parcel).
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class MMKV {
    private static Context sContext;
    private static String sRootDir;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Must run before any store is opened; returns the root folder of the stores. */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sRootDir = sContext.getFilesDir().getAbsolutePath() + "/mmkv";
        return sRootDir;
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(sContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    /** The root path only names the folder; stores of one id share the same data here. */
    public static MMKV mmkvWithID(String mmapID, String rootPath) {
        return mmkvWithID(mmapID);
    }

    public boolean encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, Set<String> value) {
        prefs.edit().putStringSet(key, value == null ? null : new HashSet<>(value)).apply();
        return true;
    }

    public boolean encode(String key, byte[] value) {
        prefs.edit().putString(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP)).apply();
        return true;
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return encode(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        try {
            Set<String> v = prefs.getStringSet(key, null);
            return v == null ? defaultValue : new HashSet<>(v);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        String s = decodeString(key, null);
        if (s == null) {
            return defaultValue;
        }
        try {
            return Base64.decode(s, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        byte[] bytes = decodeBytes(key, null);
        if (bytes == null || tClass == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Field f = tClass.getField("CREATOR");
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) f.get(null);
            return creator == null ? null : creator.createFromParcel(parcel);
        } catch (Exception e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public boolean containsKey(String key) {
        return prefs.contains(key);
    }

    public String[] allKeys() {
        return prefs.getAll().keySet().toArray(new String[0]);
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).apply();
    }

    /** SharedPreferences.Editor style removal. */
    public MMKV remove(String key) {
        removeValueForKey(key);
        return this;
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }

    public void close() {
    }
}
