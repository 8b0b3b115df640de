package fv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads go through an in-memory cache shared with PrefsWriter, so values queued there are visible
 * before they reach disk.
 */
public class ConfigStore {

    public static ConfigStore instance;

    public PrefsWriter writer;

    public SharedPreferences prefs;

    public ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();


    public ConfigStore(Context context) {
        prefs = context.getSharedPreferences("imconfig", Context.MODE_PRIVATE);
        // The writer is a process-wide singleton. Each new ConfigStore replaces that writer's
        // editor and cache.
        writer = PrefsWriter.getInstance();
        writer.setEditor(prefs.edit());
        writer.setCache(cache);
    }

    public PrefsWriter getWriter() {
        return writer;
    }

    public String getString(String key, String def) {

        String value = null;

        Object v = cache.get(key);

        if (v != null) {
            // A cached value is returned even when it is not a string, converted with
            // String.valueOf.
            return String.valueOf(v);
        }

        // contains is checked first so a missing key returns def without caching it. A stored
        // value of another type makes getString throw.
        if (prefs.contains(key)) {
            value = prefs.getString(key, def);
            if (value != null) {
                cache.put(key, value);
            }
        }

        return value != null ? value : def;
    }

    public boolean getBoolean(String key, boolean def) {

        boolean value = def;

        Object v = cache.get(key);

        if (v != null) {
            return Boolean.parseBoolean(String.valueOf(v));
        }

        if (prefs.contains(key)) {
            value = prefs.getBoolean(key, def);
            cache.put(key, value);
        }

        return value;
    }

    /**
     * Long.MIN_VALUE marks "not found", so a stored Long.MIN_VALUE comes back as def.
     */
    public long getLongIntDefault(String key, int def) {

        long value = Long.MIN_VALUE;

        Object v = cache.get(key);

        if (v != null) {
            return Long.parseLong(String.valueOf(v));
        }

        if (prefs.contains(key)) {
            value = prefs.getLong(key, def);
            cache.put(key, value);
        }

        return value == Long.MIN_VALUE ? def : value;
    }

    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative. It marks "not found",
     * so storing exactly that value yields def.
     */
    public float getFloat(String key, int def) {

        float value = Float.MIN_VALUE;

        Object v = cache.get(key);

        if (v != null) {
            return Float.parseFloat(String.valueOf(v));
        }

        if (prefs.contains(key)) {
            value = prefs.getFloat(key, def);
            cache.put(key, value);
        }

        return value == Float.MIN_VALUE ? def : value;
    }

    /**
     * This skips the cache, so it misses values still queued in PrefsWriter.
     */
    public String getPersistedString(String key, String def) {
        return prefs.getString(key, def);
    }

    public long getLong(String key, long def) {
        long value = Long.MIN_VALUE;

        Object v = cache.get(key);

        if (v != null) {
            return Long.parseLong(String.valueOf(v));
        }

        if (prefs.contains(key)) {
            value = prefs.getLong(key, def);
            cache.put(key, value);
        }

        return value != Long.MIN_VALUE ? value : def;
    }

    /**
     * Integer.MIN_VALUE marks "not found", so a stored Integer.MIN_VALUE returns def.
     */
    public int getInt(String key, int def) {
        int value = Integer.MIN_VALUE;

        Object v = cache.get(key);

        if (v != null) {
            return Integer.parseInt(String.valueOf(v));
        }

        if (prefs.contains(key)) {
            value = prefs.getInt(key, def);
            cache.put(key, value);
        }

        return value != Integer.MIN_VALUE ? value : def;
    }
}
