package com.sdk.poibase.store;

import android.content.Context;

import storage.BaseStore;

import java.util.List;

public class PoiStore extends BaseStore {

    public static final String TAG = "PoiStore";

    public static final String ID = "didimap";

    public static PoiStore instance;

    public Context context;

    public PoiStore(Context context) {
        super(ID);
        this.context = context;
    }

    /**
     * Private here, so creation goes through getInstance; the first Context passed is kept for all
     * later calls.
     */
    private static void initInstance(Context context) {
        synchronized (PoiStore.class) {
            if (instance == null) {
                instance = new PoiStore(context);
            }
        }
    }

    /**
     * Unlocked null check; initInstance locks and checks again before creating.
     */
    public static PoiStore getInstance(Context context) {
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
        // The default is passed as text so a missing key parses back to itself; any parse failure
        // also returns the default.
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
            // Boolean.valueOf does not throw; only "true", ignoring case, gives true.
            return Boolean.valueOf(value);
        } catch (Exception ignored) {
        }
        return defaultvalue;
    }

    public <T> T getObject(String key, Class<T> type) {
        // Null for a missing key or unparseable JSON.
        String value = getString(key, null);
        return value == null ? null : JsonUtil.parseJson(value, type);
    }

    public <T> List<T> getList(String key, Class<T> type) {
        String value = getString(key, null);
        // Malformed stored JSON makes parseJsonList throw; a missing key returns null.
        return value == null ? null : JsonUtil.parseJsonList(value, type);
    }

    public Object getRaw(String key) {
        return getValue(context, key);
    }

    public void putString(String name, String value) {
        putValue(context, name, value);
    }

    public void putLong(String name, long value) {
        // Numbers and booleans are kept as strings for the typed getters.
        putValue(context, name, value + "");
    }

    public void putInt(String name, int value) {
        putValue(context, name, "" + value);
    }

    public void putBoolean(String name, boolean value) {
        putValue(context, name, "" + value);
    }

    public void putList(String name, List<?> value) {
        if (value == null) {
            return;
        }
        putValue(context, name, JsonUtil.toJson(value));
    }

    public void putObject(String name, Object value) {
        // Null is skipped, leaving any stored value under that name in place.
        if (value == null) {
            return;
        }
        putValue(context, name, JsonUtil.toJson(value));
    }

    @Override
    public void remove(String key) {
        // Clears the entry and also deletes its file.
        super.remove(key);
        super.removeFile(key);
    }

}
