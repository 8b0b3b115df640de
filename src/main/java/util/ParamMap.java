package util;

import java.util.Map;

public class ParamMap {
    public Map map;

    public ParamMap(Map map) {
        this.map = map;
    }

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    /**
     * A key mapped to null counts as absent.
     */
    public boolean hasKey(String key) {
        return null != this.map && null != this.map.get(key);
    }

    public Object getObject(String key) {
        return null == this.map ? null : this.map.get(key);
    }

    public Map getNestedMap(String key) {
        Object value = getObject(key);
        // Returns null both when the key is missing and when its value is not a Map.
        if (!(value instanceof Map)) return null;
        return (Map) value;
    }

    public double getDouble(String key, double defaultValue) {
        Object value = getObject(key);
        if (null == value) return defaultValue;
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Strings are parsed as double then truncated, so "3.9" gives 3; unparsable strings give the
     * default.
     */
    public long getLong(String key, long defaultValue) {
        Object value = getObject(key);
        if (null == value) return defaultValue;
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof String) {
            try {
                return (long) Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Narrowed from long, so values outside int range wrap instead of falling back to the default.
     */
    public int getInt(String key, int defaultValue) {
        return (int) getLong(key, defaultValue);
    }

    /**
     * Any non-null value is returned through its toString.
     */
    public String getString(String key, String defaultValue) {
        Object value = getObject(key);
        if (null == value) return defaultValue;
        return value.toString();
    }
}
