package com.sdk.poibase.store;

import android.content.Context;

import storage.BaseStore;

import java.util.List;

public class AddressPoiStore extends BaseStore {

    public static final String TAG = "AddressPoiStore";

    public static final String ID = "didimap_address";

    public static AddressPoiStore instance;

    public Context context;

    public AddressPoiStore(Context context) {
        super(ID);
        this.context = context;
    }

    /**
     * Locked so two threads cannot both create the singleton; the first Context passed wins and
     * later ones are ignored.
     */
    public static void initInstance(Context context) {
        synchronized (AddressPoiStore.class) {
            if (instance == null) {
                instance = new AddressPoiStore(context);
            }
        }
    }

    /**
     * Unlocked fast check; only the first call's context is kept.
     */
    public static AddressPoiStore getInstance(Context context) {
        if (instance == null) {
            initInstance(context);
        }
        return instance;
    }

    public String getString(String name, String defaultvalue) {
        Object value = getRaw(name);
        if (value instanceof byte[]) {
            // Byte values are decoded with the platform default charset.
            return new String((byte[]) value);
        }
        if (value instanceof String) {
            return (String) value;
        }
        return defaultvalue;
    }

    public long getLongValue(String name, long defaultvalue) {
        // A missing key falls back to the default's own text, and an unparseable value also
        // returns the default.
        String value = getString(name, "" + defaultvalue);
        try {
            return Long.valueOf(value);
        } catch (Exception ignored) {
        }
        return defaultvalue;
    }

    public int getIntValue(String name, int defaultvalue) {
        String value = getString(name, "" + defaultvalue);
        try {
            return Integer.valueOf(value);
        } catch (Exception ignored) {
        }
        return defaultvalue;
    }

    public boolean getBooleanValue(String name, boolean defaultvalue) {
        String value = getString(name, "" + defaultvalue);
        try {
            // Boolean.valueOf never throws; any text other than "true", ignoring case, yields
            // false.
            return Boolean.valueOf(value);
        } catch (Exception ignored) {
        }
        return defaultvalue;
    }

    public <T> T getObject(String key, Class<T> type) {
        // Returns null both for a missing key and for JSON that fails to parse.
        String value = getString(key, null);
        return value == null ? null : JsonUtil.parseJson(value, type);
    }

    public <T> List<T> getList(String key, Class<T> type) {
        String value = getString(key, null);
        // parseJsonList can throw on malformed stored data; only a missing key yields null.
        return value == null ? null : JsonUtil.parseJsonList(value, type);
    }

    public Object getRaw(String key) {
        return getValue(context, key);
    }

    public void putString(String name, String value) {
        putValue(context, name, value);
    }

    public void putLong(String name, long value) {
        // All numbers and booleans are stored as strings so the typed getters can parse them back.
        putValue(context, name, value + "");
    }

    public void putInt(String name, int value) {
        putValue(context, name, "" + value);
    }

    public void putBoolean(String name, boolean value) {
        putValue(context, name, "" + value);
    }

    public void putObject(String name, Object value) {
        // Null values are ignored rather than stored, so an existing entry under that name is
        // kept.
        if (value == null) {
            return;
        }
        putValue(context, name, JsonUtil.toJson(value));
    }

    @Override
    public void remove(String key) {
        // Removes both the entry and its file.
        super.remove(key);
        this.removeFile(key);
    }

}
