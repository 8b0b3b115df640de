package com.didi.sdk.foundation.map;

import android.os.Parcelable;

import com.didi.sdk.business.api.PreferenceApi.Store;
import com.didi.sdk.business.api.PreferenceFactory;

/**
 * Store that forwards every call to the shared "serving_preference" store, adding typed accessors
 * for map flags.
 */
public class MapPreferences implements Store {

    public static final String SERVING_PREFERENCE = "serving_preference";

    public static final String CHARGING_OID = "charging_oid";

    public static final String DAEMON_SERVICE = "daemon_service";

    /**
     * Resolved when the class loads, so PreferenceFactory must be ready before MapPreferences is
     * first touched.
     */
    public static final Store store = PreferenceFactory.getInstance().getStore(SERVING_PREFERENCE);

    /**
     * Public and non-final, so callers can replace or null it; getInstance then builds a fresh
     * wrapper over the same store.
     */
    public static MapPreferences dataSource = null;

    /**
     * Synchronized so concurrent first calls create only one wrapper.
     */
    public static synchronized MapPreferences getInstance() {
        if (dataSource == null) {
            dataSource = new MapPreferences();
        }
        return dataSource;
    }

    @Override
    public void clear() {
        // Clears the whole shared store, not only the map keys below.
        store.clear();
    }

    @Override
    public boolean getBoolean(String name, boolean defaultValue) {
        return store.getBoolean(name, defaultValue);
    }

    @Override
    public float getFloat(String name, float defaultValue) {
        return store.getFloat(name, defaultValue);
    }

    @Override
    public int getInt(String name, int defaultValue) {
        return store.getInt(name, defaultValue);
    }

    @Override
    public long getLong(String name, long defaultValue) {
        return store.getLong(name, defaultValue);
    }

    @Override
    public String getString(String name, String defaultValue) {
        return store.getString(name, defaultValue);
    }

    @Override
    public Store chainInt(String name, int defaultValue) {
        // Returns the underlying store, not this wrapper, so chained calls skip the overrides
        // here.
        return store.chainInt(name, defaultValue);
    }

    @Override
    public void putParcelable(String name, Parcelable value) {
        store.putParcelable(name, value);
    }

    @Override
    public Store chainBoolean(String name, boolean defaultValue) {
        return store.chainBoolean(name, defaultValue);
    }

    @Override
    public Store chainFloat(String name, float defaultValue) {
        return store.chainFloat(name, defaultValue);
    }

    public void setBroadcastTts(boolean broadcastTts) {
        // Key shared with isBroadcastTts; renaming one side silently resets the flag to false.
        putBoolean("is_broadcast_tts", broadcastTts);
    }

    public boolean isBroadcastTts() {
        // Defaults to false when the key was never written or after clear().
        return getBoolean("is_broadcast_tts", false);
    }

    @Override
    public Store chainLong(String name, long defaultValue) {
        return store.chainLong(name, defaultValue);
    }

    @Override
    public Store chainParcelable(String name, Parcelable defaultValue) {
        return store.chainParcelable(name, defaultValue);
    }

    @Override
    public Store chainString(String name, String defaultValue) {
        return store.chainString(name, defaultValue);
    }

    @Override
    public Store chainObject(String name, Object defaultValue) {
        return store.chainObject(name, defaultValue);
    }

    public void setArriveFromStationPlay(boolean isArriveFromStationPlay) {
        // Key shared with isArriveFromStationPlay; both must use the same literal.
        putBoolean("arrive_from_station_play", isArriveFromStationPlay);
    }

    @Override
    public Parcelable getParcelable(String name, Parcelable defaultValue) {
        return store.getParcelable(name, defaultValue);
    }

    public boolean isArriveFromStationPlay() {
        // Defaults to false when never written.
        return getBoolean("arrive_from_station_play", false);
    }

    @Override
    public Object getObject(String name, Object defaultObject) {
        return store.getObject(name, defaultObject);
    }

    @Override
    public void putObject(String name, Object value) {
        store.putObject(name, value);
    }

    @Override
    public boolean contains(String key) {
        return store.contains(key);
    }

    @Override
    public void putBoolean(String name, boolean value) {
        store.putBoolean(name, value);
    }

    @Override
    public void putFloat(String name, float value) {
        store.putFloat(name, value);
    }

    @Override
    public void putInt(String name, int value) {
        store.putInt(name, value);
    }

    @Override
    public void putLong(String name, long value) {
        store.putLong(name, value);
    }

    @Override
    public void putString(String name, String value) {
        store.putString(name, value);
    }

    @Override
    public void remove(String name) {
        store.remove(name);
    }

}
